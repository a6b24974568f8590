/*
 * Stand-in for the UnionPay plug-in's utilities (com.unionpay.upomp.bypay.util.Utils): the members
 * its helper classes and the payment code call. The plug-in's bank-side server is outside this
 * project: the stand-in knows no server address of its own and sends a request only to the address
 * the plug-in state names (BypayState.tnServerUrl / mobileServerUrl), through the server address
 * setting. The plug-in's own field cipher is not known either: encode/decode use Base64.
 */
package com.unionpay.upomp.bypay.util;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Vibrator;
import android.util.Base64;
import android.widget.Button;
import android.widget.Toast;

import com.framework.network.HttpClient;
import com.unionpay.upomp.bypay.other.BypayState;
import com.unionpay.upomp.bypay.other.DismissDialogListener;
import com.unionpay.upomp.bypay.other.FinishDialogListener;
import com.unionpay.upomp.bypay.other.HttpPostTask;
import com.unionpay.upomp.bypay.other.HttpRequest;
import com.unionpay.upomp.bypay.other.JsonHelper;
import com.unionpay.upomp.bypay.other.NetworkMessage;

import java.io.StringReader;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public final class Utils {

	/** The package whose resources the plug-in looks up by name. */
	public static String packageName;
	/** The password keyboard while it is open. */
	public static Dialog currentKeyboard;

	private Utils() {
	}

	public static void a(String pkg) {
		packageName = pkg;
	}

	public static int getResourceId(String pkg, String type, String name) {
		Context context = BypayState.context != null ? BypayState.context : BypayState.activity;
		return context == null ? 0 : context.getResources().getIdentifier(name, type, pkg);
	}

	/** A short vibration when a keyboard key is pressed. */
	public static void keyFeedback() {
		if (BypayState.context != null) {
			Vibrator vibrator = (Vibrator) BypayState.context.getSystemService(Context.VIBRATOR_SERVICE);
			if (vibrator != null) {
				vibrator.vibrate(30);
			}
		}
	}

	public static void showErrorDialog(String title, String message) {
		new AlertDialog.Builder(BypayState.activity).setTitle(title).setMessage(message)
				.setPositiveButton("确定", new DismissDialogListener()).show();
	}

	/** An error on the splash screen: the plug-in cannot go on, so OK closes it. */
	public static void showSplashErrorDialog(String title, String message) {
		new AlertDialog.Builder(BypayState.activity).setTitle(title).setMessage(message).setCancelable(false)
				.setPositiveButton("确定", new FinishDialogListener()).show();
	}

	public static void showMessage(String message) {
		Toast.makeText(BypayState.activity, message, Toast.LENGTH_LONG).show();
	}

	/** A reply is usable when it is an XML document with a root element. */
	public static boolean isValidResponse(String reply) {
		if (reply == null || reply.length() == 0) {
			return false;
		}
		try {
			XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
			parser.setInput(new StringReader(reply));
			return parser.nextTag() == XmlPullParser.START_TAG;
		} catch (Exception e) {
			return false;
		}
	}

	public static String decode(String text) {
		if (text == null || text.length() == 0) {
			return "";
		}
		try {
			return new String(Base64.decode(text, Base64.DEFAULT), "UTF-8");
		} catch (Exception e) {
			return "";
		}
	}

	public static String encode(String text) throws Exception {
		return Base64.encodeToString(text.getBytes("UTF-8"), Base64.NO_WRAP);
	}

	/** The request XML for a mobile number (or key) check: the value, the terminal type and the check type. */
	public static String transform(String value, String terminalType, String checkType) {
		return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><upomp application=\"MobileValidate.Req\" version=\""
				+ BypayState.pluginVersion + "\"><mobileNumber>" + value + "</mobileNumber><terminalType>" + terminalType
				+ "</terminalType><validateType>" + checkType + "</validateType><sessionId>" + BypayState.sessionId
				+ "</sessionId></upomp>";
	}

	public static HttpRequest createRequest(String address, String body) {
		return new HttpRequest(address, body);
	}

	public static String resolveUrl(String url) {
		return HttpClient.resolveUrl(url);
	}

	/**
	 * Posts the XML to the plug-in's order server through HttpPostTask, which leaves the reply in
	 * BypayState.merchantId, and reads the reply's elements; null when the plug-in names no server
	 * or the reply is not usable.
	 */
	public static NetworkMessage sendRequest(String tag, String xml) {
		if (BypayState.tnServerUrl == null || BypayState.tnServerUrl.length() == 0) {
			return null;
		}
		BypayState.merchantId = null;
		new HttpPostTask(null, BypayState.tnServerUrl, xml, BypayState.sessionToken).call();
		String reply = BypayState.merchantId;
		BypayState.merchantId = null;
		if (!isValidResponse(reply)) {
			return null;
		}
		JsonHelper.tag = tag;
		return (NetworkMessage) JsonHelper.parse(reply, new NetworkMessage());
	}

	public static String buildCheckOrderMessage(String statusCode, String resultCode, String stepIndex, String defaultPin) {
		return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><upomp application=\"CheckOrder.Req\" version=\""
				+ BypayState.pluginVersion + "\"><merchantOrderId>"
				+ BypayState.merchantOrderId + "</merchantOrderId><statusCode>" + statusCode + "</statusCode><resultCode>"
				+ resultCode + "</resultCode><stepIndex>" + stepIndex + "</stepIndex><defaultPin>" + defaultPin
				+ "</defaultPin></upomp>";
	}

	/** Runs the selection change that waited for a dialog: the last index becomes the selection. */
	public static void handlePending(int selectedIndex, int lastIndex) {
		BypayState.rowClickPosition = selectedIndex;
		BypayState.selectedIndex = lastIndex;
	}

	/** The check code was sent: the send button waits the given seconds before it may be pressed again. */
	public static void handleCodeSent(final Button button, int seconds) {
		final CharSequence text = button.getText();
		button.setEnabled(false);
		button.setText("已发送");
		button.postDelayed(new Runnable() {
			@Override
			public void run() {
				button.setText(text);
				button.setEnabled(true);
			}
		}, seconds * 1000L);
	}
}
