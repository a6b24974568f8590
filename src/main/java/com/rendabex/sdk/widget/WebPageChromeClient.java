package com.rendabex.sdk.widget;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Ends CSWebActivity's loading row when a page has loaded, and hands it the page title.
 */
final class WebPageChromeClient extends WebChromeClient {
	private final CSWebActivity activity;

	WebPageChromeClient(CSWebActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		if (newProgress >= 100) {
			activity.hideLoading();
		}
	}

	@Override
	public void onReceivedTitle(WebView view, String title) {
		activity.onPageTitle(title);
	}
}
