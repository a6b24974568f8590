/*
 * Sends an XML body by HTTP POST and returns the response code. The connection gets a timeout,
 * fixed headers and an optional session header, then the trimmed body is written as UTF-8. If the
 * task was not cancelled and the code is 2xx while BypayState.merchantId is null, the response
 * text becomes merchantId, but only when expectedId matches BypayState.sessionToken. Streams are
 * closed and the connection dropped before returning.
 */
package com.unionpay.upomp.bypay.other;

import com.framework.network.HttpClient;
import com.rendabex.sdk.controller.listener.TaskListener;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;


public final class HttpPostTask extends RequestTask {
	private String url = "";
	private String body = "";
	private String expectedId = "";

	public HttpPostTask(TaskListener listener, String url, String body, String expectedId) {
		super(null);
		this.url = url;
		this.body = body;
		this.expectedId = expectedId;
		// Clears the cancellation flag inherited from RequestTask so a new task starts
		// uncancelled.
		cancelled = false;
	}

	@Override
	public final Object call() {
		return doPost();
	}

	private Integer doPost() {

		URL obj = null;
		HttpURLConnection con;
		
		try {
			obj = new URL(HttpClient.resolveUrl(url.trim()));
		} catch (MalformedURLException e) {
			// Setup and send failures are recorded by setting lastError to 0.
			BypayState.lastError=0;
			e.printStackTrace();
		}

		try {
			con = (HttpURLConnection) obj.openConnection();
		} catch (IOException e) {
			BypayState.lastError=0;
			e.printStackTrace();
			con = null;
		}
		// Uses the shared timeout from BypayState for connecting.
		con.setConnectTimeout(BypayState.timeoutMillis);
		con.setRequestProperty("Authorization", "Basic");
		con.setRequestProperty("User-Agent",
				"Mozilla/5.0");
		// The sessionID header is sent only when sessionId is non-empty.
		if (! BypayState.sessionId.equals("")) {
			con.setRequestProperty("sessionID", BypayState.sessionId);
		}
		con.setRequestProperty("Content-type", "text/xml; charset=UTF-8");
		con.setDoOutput(true);
		con.setDoInput(true);

		try {
			con.setRequestMethod("POST");
		} catch (ProtocolException e) {
			BypayState.lastError=0;
			e.printStackTrace();
		}

		try {
			// Writing the body also opens the connection.
			con.getOutputStream().write(body.trim().getBytes("UTF-8"));
		} catch (UnsupportedEncodingException e) {
			BypayState.lastError=0;
			e.printStackTrace();
		} catch (IOException e) {
			BypayState.lastError=0;
			e.printStackTrace();
		}

		// -2 when no response code could be read, -1 when the task was cancelled
		int responseCode = -2;
		
		
		InputStream responseStream = null;
		InputStreamReader reader = null;
		BufferedReader in = null;
		
		try{
			// If the code cannot be read, responseCode keeps -2.
			responseCode=con.getResponseCode();
		}catch(IOException e){e.printStackTrace();}
		
		// Cancellation overrides any code read, so the caller sees -1 even after a reply.
		if (cancelled)
			responseCode = -1;
		else {
			// Only a 2xx reply read while merchantId is unset is consumed; otherwise the body is
			// never read.
			if (responseCode >= 200 && responseCode <= 299
					&& BypayState.merchantId == null) {
				try {
					responseStream = con.getInputStream();
				} catch (IOException e) {
					e.printStackTrace();
				}
				reader = new InputStreamReader(responseStream);
				in = new BufferedReader(reader);
				StringBuffer response = new StringBuffer();
				String inputLine;
				try {
					// Lines are concatenated with their line breaks removed.
					while ((inputLine = in.readLine()) != null)
						response.append(inputLine);
				} catch (IOException e) {
					e.printStackTrace();
				}
				// A mismatched expectedId discards the reply by leaving merchantId null.
				if (!expectedId.equals(BypayState.sessionToken))
					BypayState.merchantId = null;
				else
					BypayState.merchantId = response.toString();
			}
		}
	
		// Each close is guarded separately, so one failure does not skip the rest.
		try {
			if (reader != null)
				reader.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		try {
			if (in != null)
				in.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		try {
			if (responseStream != null)
				responseStream.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		if (con != null)
			con.disconnect();
		// Example results: 200 on success, -1 if cancelled, -2 if no code was read.
		return new Integer(responseCode);
	}
}
