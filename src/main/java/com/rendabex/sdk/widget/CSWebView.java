package com.rendabex.sdk.widget;

import android.content.Context;
import android.webkit.WebView;

import com.framework.network.HttpClient;

/**
 * Web view of CSWebActivity: page addresses go through HttpClient.resolveUrl like every other
 * request of the SDK; bundled pages (file:) load as they are.
 */
final class CSWebView extends WebView {

	CSWebView(Context context) {
		super(context);
	}

	@Override
	public void loadUrl(String url) {
		super.loadUrl(url.startsWith("http") ? HttpClient.resolveUrl(url) : url);
	}
}
