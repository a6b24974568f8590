/*
 * Sends a UTF-8 XML body by HTTP POST and returns the status code as an Integer. The request
 * carries fixed Authorization, User-Agent and Content-type headers, plus a sessionID header when
 * BypayState holds a non-empty one. Errors while building the URL, opening the connection, setting
 * the method or writing the body set BypayState.lastError to 0. On a 2xx reply the body is read
 * and stored in BypayState.merchantName only when the expected tag equals BypayState.orderId.
 */
package com.unionpay.upomp.bypay.other;

import com.rendabex.sdk.controller.callback.RequestCallback;
import com.unionpay.upomp.bypay.util.Utils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;

public final class HttpPostTask2 extends RequestTask {

	private String url = "";
	private String body = "";
	/**
	 * Compared with BypayState.orderId after a successful reply, to decide whether the body is
	 * kept or the shared field is cleared.
	 */
	private String expectedTag = "";

	public HttpPostTask2(RequestCallback listener, String requestUrl, String requestBody,
			String responseTag) {
		super(null);
		// The URL passes through Utils.resolveUrl here and is trimmed again before the connection
		// is opened.
		url = Utils.resolveUrl(requestUrl);
		body = requestBody;
		expectedTag = responseTag;
		isCancelled = false;
	}

	@Override
	public final Object doRequest() {
		return postRequest();
	}

	/**
	 * The status starts at -2, which is what comes back if getResponseCode throws. It becomes -1
	 * when the task is cancelled, whatever the server answered.
	 */
	private Integer postRequest() {
		StringBuffer response = null;
		int statusCode = -2;
		URL connectUrl = null;
		InputStream inputStream = null;
		InputStreamReader inputStreamReader = null;
		BufferedReader bufferedReader = null;
		HttpURLConnection urlconnection = null;
		try {
			connectUrl = new URL(url.trim());
		} catch (MalformedURLException e) {
			BypayState.lastError = 0;
			e.printStackTrace();
		}

		try {
			urlconnection = (HttpURLConnection) connectUrl.openConnection();
		} catch (IOException e) {
			BypayState.lastError = 0;
			e.printStackTrace();
		}

		urlconnection.setConnectTimeout(BypayState.timeoutMillis);
		urlconnection.setRequestProperty("Authorization", "Basic");
		urlconnection.setRequestProperty("User-Agent", "Mozilla/5.0");
		if (!BypayState.sessionId.equals("")) {
			urlconnection.setRequestProperty("sessionID", BypayState.sessionId);
		}
		urlconnection.setRequestProperty("Content-type",
				"text/xml; charset=UTF-8");
		urlconnection.setDoInput(true);
		urlconnection.setDoOutput(true);
		try {
			urlconnection.setRequestMethod("POST");
		} catch (ProtocolException e) {
			BypayState.lastError = 0;
			e.printStackTrace();
		}

		try {
			OutputStream outputStream = urlconnection.getOutputStream();
			String trimedBody = body.trim();
			outputStream.write(trimedBody.getBytes("UTF-8"));
		} catch (UnsupportedEncodingException e1) {
			BypayState.lastError = 0;
			e1.printStackTrace();
		} catch (IOException e) {
			BypayState.lastError = 0;
			e.printStackTrace();
		}

		try {
			statusCode = urlconnection.getResponseCode();
		} catch (IOException e) {
			e.printStackTrace();
		}

		// Cancellation is checked only after the server has replied, so a cancelled request is
		// still sent but its reply is not read.
		if (isCancelled)
			statusCode = -1;
		else if (statusCode >= 200 && statusCode <= 299) {
			try {
				inputStream = urlconnection.getInputStream();
			} catch (IOException e) {
				e.printStackTrace();
			}
			inputStreamReader = new InputStreamReader(inputStream);
			bufferedReader = new BufferedReader(inputStreamReader);
			response = new StringBuffer();
			String line;
			try {
				// readLine strips line breaks, so a multi-line reply is joined without separators:
				// lines "<a>" and "</a>" become "<a></a>".
				while ((line = bufferedReader.readLine()) != null)
					response.append(line);
			} catch (IOException e) {
				e.printStackTrace();
			}
			// Keep the response only if it belongs to the request currently expected
			if (!expectedTag.equals(BypayState.orderId)) {
				BypayState.merchantName = null;
			} else {
				BypayState.merchantName = response.toString();
			}
		}

		// Each stream is closed in its own try, so a failure closing one does not skip the others.
		// The connection is disconnected last.
		if (inputStreamReader != null) {
			try {
				inputStreamReader.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		if (bufferedReader != null) {
			try {
				bufferedReader.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		if (inputStream != null) {
			try {
				inputStream.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		if (urlconnection != null)
			urlconnection.disconnect();

		return Integer.valueOf(statusCode);
	}
}
