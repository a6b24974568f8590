/*
 * Stand-in for the UnionPay plug-in's sender (com.unionpay.upomp.bypay.other.HttpSender). It posts
 * to the plug-in's mobile server that the plug-in state names (BypayState.mobileServerUrl), through
 * HttpPostTask, which leaves the reply in BypayState.merchantId for the waiting task. Without a
 * server the request fails at once: it is marked cancelled and the waiting task stops waiting.
 */
package com.unionpay.upomp.bypay.other;

import android.content.Context;

import com.framework.network.HttpClient;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpSender {

	public HttpSender() {
	}

	public HttpSender(Context context) {
	}

	public void send(final HttpRequest request) {
		final String server = BypayState.mobileServerUrl;
		if (server == null || server.length() == 0) {
			request.cancelled = true;
			BypayState.httpError = Boolean.TRUE;
			if (BypayState.keyboardHelper == request) {
				BypayState.keyboardHelper = null;
			}
			return;
		}
		final String token = BypayState.sessionToken;
		new Thread(new Runnable() {
			@Override
			public void run() {
				new HttpPostTask(null, server, request.body, token).call();
			}
		}).start();
	}

	/** Posts the XML and returns the reply, or null when it cannot be had. */
	public String post(String url, String xml) {
		HttpURLConnection connection = null;
		try {
			connection = (HttpURLConnection) new URL(HttpClient.resolveUrl(url)).openConnection();
			connection.setConnectTimeout(BypayState.timeoutMillis);
			connection.setRequestMethod("POST");
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-type", "text/xml; charset=UTF-8");
			OutputStream out = connection.getOutputStream();
			out.write(xml.getBytes("UTF-8"));
			out.close();
			if (connection.getResponseCode() / 100 != 2) {
				return null;
			}
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream reply = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			for (int n; (n = in.read(buf)) > 0;) {
				reply.write(buf, 0, n);
			}
			in.close();
			return new String(reply.toByteArray(), "UTF-8");
		} catch (Exception e) {
			BypayState.httpError = Boolean.TRUE;
			return null;
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
	}
}
