/*
 * On a load error, replaces the page in the activity's mBattleList with a bundled getPrompt.jsp,
 * taken from the asset folder named after the screen size.
 */
package com.rendabex.sdk.module.html;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.rendabex.sdk.net.MsgManager;

final class HtmlWebViewClient extends WebViewClient {

	HtmlWebViewClient(HtmlActivity battlehalloffameactivity) {
		super();
		activity = battlehalloffameactivity;
	}

	private HtmlActivity activity;

	@Override
	public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		
		String szurl ;
		// A screen size of 240 reuses the 320 folder; a size of 480, for example, loads
		// html/480/getPrompt.jsp.
		if (MsgManager.getScreenSize() == 240) {
			szurl = "file:///android_asset/html/320/"
					+ "getPrompt.jsp";
		} else {
			szurl = "file:///android_asset/html/"
					+ MsgManager.getScreenSize() + "/" + "getPrompt.jsp";
		}
		activity.mBattleList.loadUrl(szurl);
	}

}
