/*
 * Stand-in for the UnionPay plug-in's reply reader (com.unionpay.upomp.bypay.other.JsonHelper):
 * reads the child elements of an XML reply into a NetworkMessage. tag names the reply expected.
 */
package com.unionpay.upomp.bypay.other;

import java.io.StringReader;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public final class JsonHelper {

	/** The reply the caller waits for, e.g. "mobilevalid_tag"; set just before parse. */
	public static String tag;

	private JsonHelper() {
	}

	/**
	 * Fills target (a NetworkMessage) with the texts of the reply's elements and returns it; an
	 * unreadable reply leaves it empty.
	 */
	public static Object parse(String reply, Object target) {
		NetworkMessage message = (NetworkMessage) target;
		if (reply == null) {
			return message;
		}
		try {
			XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
			parser.setInput(new StringReader(reply));
			String name = null;
			for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
				if (event == XmlPullParser.START_TAG) {
					name = parser.getName();
				} else if (event == XmlPullParser.TEXT && name != null) {
					message.fields.put(name, parser.getText().trim());
				} else if (event == XmlPullParser.END_TAG) {
					name = null;
				}
			}
		} catch (Exception e) {
			message.fields.clear();
		}
		return message;
	}
}
