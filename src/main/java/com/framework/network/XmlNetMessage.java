package com.framework.network;

import android.util.Xml;

import java.io.ByteArrayInputStream;
import java.io.UnsupportedEncodingException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * A message whose reply is XML: {@link #parseResponse(String)} sets {@link #parser} on the reply,
 * positioned at its start, for the subclass to read.
 */
public abstract class XmlNetMessage extends NetMessage {

	protected XmlPullParser parser;

	public XmlNetMessage(NetListener listener) {
		super(listener);
	}

	@Override
	public void parseResponse(String response) throws UnsupportedEncodingException, XmlPullParserException {
		parser = Xml.newPullParser();
		parser.setInput(new ByteArrayInputStream(response.getBytes("UTF-8")), "UTF-8");
	}
}
