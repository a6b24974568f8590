/*
 * Web page screen that picks a URL, appends the user's query parameters and loads it in
 * mBattleList, with an HtmlWebViewClient handling load errors. An explicit WEB_URL extra wins.
 * Otherwise WEB_TYPE indexes urlKeys and the static htmlAddrsList is searched for an entry with
 * that key, so the list must be filled through getHtmlAddrs before this activity is created.
 */
package com.rendabex.sdk.module.html;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.rendabex.sdk.net.MsgManager;
import com.rendabex.sdk.util.CSLog;
import com.rendabex.sdk.util.Utility;
import com.rendabex.sdk.widget.CSWebActivity;

import java.util.ArrayList;
import java.util.List;

public class HtmlActivity extends CSWebActivity {

	/**
	 * Each index matches a type constant: ACTIVITY to "p04", HELP to "p26", TERMS to "p27", LOGIN
	 * to "p25", PRIZE to "p07".
	 */
	private final String[] urlKeys =
	{
		"p04",
		"p26",
		"p27",
		"p25",
		"p07",
	};
	
	public static final String WEB_TYPE = "web_type";
	public static final String WEB_TITLE = "web_title";
	public static final String WEB_URL = "web_url";
	public static final String WEB_MISSONID = "web_missonid";
	
	public static final int ACTIVITY = 0;
	public static final int HELP = 1;
	public static final int TERMS = 2;
	public static final int LOGIN = 3;
	public static final int PRIZE = 4;
	private String title;
	private String url;
	private String missionId;
	private int webType = ACTIVITY;
	private boolean isActivity = false;
	private String curUrl;
	private static List htmlAddrsList = new ArrayList();
	
	@Override
	public void onCreate(Bundle savedInstanceState) {	
		super.onCreate(savedInstanceState);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
				| WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		Bundle bundle = this.getIntent().getExtras();
		if (bundle != null) {
			// Bundle.getInt yields 0 when the extra is absent, so the type defaults to ACTIVITY.
			webType = bundle.getInt(WEB_TYPE);
			title = bundle.getString(WEB_TITLE);
			url = bundle.getString(WEB_URL);
			missionId = bundle.getString(WEB_MISSONID);
		}
		
		if (url != null && !url.equals("")) {
			// -1 marks an explicit URL: no page key is set below, the passed title is kept and
			// isActivity stays false.
			webType = -1;
			curUrl = url;
		} else {
			if(htmlAddrsList.size() != 0) {
				for(int i = 0;i < htmlAddrsList.size();i++) {
					if(((HtmlAddress)htmlAddrsList.get(i)).key.equals(urlKeys[webType])) {
						curUrl = ((HtmlAddress)htmlAddrsList.get(i)).url;
						break;
					}
				}	
			}
			// List-based pages drop any passed title, and only ACTIVITY sets isActivity.
			title = null;
			if (webType == ACTIVITY) {
				isActivity = true;	
			} else {
				
				isActivity = false;
			}
		}
		if (webType != -1) {
			setPageKey(urlKeys[webType]);
		}
		mBattleList.setBackgroundDrawable(null);
		mBattleList.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
	
		WebViewClient wc = new HtmlWebViewClient(this);
		mBattleList.setWebViewClient(wc);
		// The parameters start with "?", so the base URL is expected to carry no query of its own;
		// the mission id is added only when one was given.
		curUrl += "?uid=" + Utility.getUid() +
		"&entry=" + Utility.getEntrye() +
		"&from=" + getFrom() +
		"&sdk=" + Utility.getSdkVersion()+		
		"&imei=" + MsgManager.sIMEI +
		"&size=" + MsgManager.getScreenSize();
		if (missionId != null) {
			curUrl += "&m=" + missionId;
		}
		CSLog.debug(HtmlActivity.class,"curUrl="+curUrl);
		mBattleList.loadUrl(curUrl);

		/* 设置标题 */
		setupTitle(mBattleList, title, isActivity);
		final LinearLayout.LayoutParams layParams;
		layParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1);
		mContentLayout.setLayoutParams(layParams);
		setLoadingText("正在加载...");
		showLoading();

	}
	
	public static List getHtmlAddrs() {
		return htmlAddrsList;
	}
}
