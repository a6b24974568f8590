/*
 * Downloads a resolved URL's text and stores it in BypayState.selectedBank, always returning 0.
 */
package com.unionpay.upomp.bypay.other;

import com.framework.network.HttpClient;
import com.rendabex.sdk.controller.listener.TaskListener;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;


public final class FetchPageTask extends RequestTask {

	private String url = "";

	public FetchPageTask(TaskListener listener, String url) {
		super(null);
		this.url = url;
	}

	@Override
	public final Object call() {
		return fetchUrl();
	}

	private Integer fetchUrl() {
		StringBuffer r = new StringBuffer();
		InputStream in = null;
		try {
			URL u = new URL(HttpClient.resolveUrl(url));
			in = u.openConnection().getInputStream();
			InputStreamReader isr = new InputStreamReader(in);
			BufferedReader br = new BufferedReader(isr);
			String data = "";
			// readLine strips line breaks, so the lines are joined with no separators.
			while ((data = br.readLine()) != null) {
				r.append(data);
			}
			// Any exception above leaves selectedBank unchanged, since the catch is empty.
			BypayState.selectedBank = new String(r.toString().getBytes(), "utf-8");
		} catch (Exception e) {

		} finally {
			// The stream is closed whether or not the read succeeded.
			if (in != null) {
				try {
					in.close();
				} catch (Exception ignored) {
				}
			}
		}
		return 0;
	}
}
