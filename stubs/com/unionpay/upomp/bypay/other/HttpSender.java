/*
 * Stand-in for the UnionPay plug-in's sender (com.unionpay.upomp.bypay.other.HttpSender). It posts
 * to the plug-in's mobile server that the plug-in state names (BypayState.mobileServerUrl), through
 * HttpPostTask, which leaves the reply in BypayState.merchantId for the waiting task. Without a
 * server the request fails at once: it is marked cancelled and the waiting task stops waiting.
 */
package com.unionpay.upomp.bypay.other;

import android.content.Context;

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
}
