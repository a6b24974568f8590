package com.rendabex.sdk.widget;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rendabex.sdk.controller.report.ReportAction;
import com.rendabex.sdk.util.Tool;
import com.rendabex.sdk.util.Utility;
import com.rendabex.sdk.util.res.Colors;
import com.rendabex.sdk.util.res.Dimens;
import com.rendabex.sdk.util.res.Strings;

/**
 * Base of the web page screens: a title bar, then mContentLayout with a loading row above the
 * web view mBattleList. A subclass loads its page and then calls setupTitle and showLoading.
 */
public class CSWebActivity extends Activity implements View.OnClickListener {
	public WebView mBattleList;
	protected LinearLayout mContentLayout;
	private TextView titleView;
	private CSButton refreshButton;
	private LinearLayout loadingLayout;
	private TextView loadingText;
	/** True once setupTitle gave a title; the page's own title is shown otherwise. */
	private boolean fixedTitle = false;
	/** Page key of the visit report, also the "from" of the page address. */
	private String pageKey = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setBackgroundDrawable(Tool.getBackground());

		RelativeLayout titleBar = new RelativeLayout(this);
		titleBar.setBackgroundDrawable(Tool.getDrawable("titile_bar_bg.png"));
		titleView = new TextView(this);
		titleView.setTextColor(Colors.TITLEBAR_TEXT);
		titleView.setTextSize(Dimens.TEXT_LARGE);
		titleView.setSingleLine(true);
		RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		titleParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		titleBar.addView(titleView, titleParams);
		refreshButton = new CSButton(this);
		refreshButton.setText(Strings.REFRESH);
		refreshButton.setVisibility(View.GONE);
		refreshButton.setOnClickListener(this);
		RelativeLayout.LayoutParams refreshParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		refreshParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		refreshParams.addRule(RelativeLayout.CENTER_VERTICAL);
		refreshParams.rightMargin = Tool.dp(Dimens.SPACE);
		titleBar.addView(refreshButton, refreshParams);
		root.addView(titleBar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				Tool.dp(40)));

		mContentLayout = new LinearLayout(this);
		mContentLayout.setOrientation(LinearLayout.VERTICAL);

		loadingLayout = new LinearLayout(this);
		loadingLayout.setOrientation(LinearLayout.HORIZONTAL);
		loadingLayout.setGravity(Gravity.CENTER);
		loadingLayout.setPadding(0, Tool.dp(Dimens.SPACE), 0, Tool.dp(Dimens.SPACE));
		ProgressBar progress = new ProgressBar(this, null, android.R.attr.progressBarStyleSmall);
		loadingLayout.addView(progress);
		loadingText = new TextView(this);
		loadingText.setTextColor(Colors.TEXT_PRIMARY);
		loadingText.setTextSize(Dimens.TEXT_SECONDARY);
		loadingText.setPadding(Tool.dp(Dimens.SPACE), 0, 0, 0);
		loadingText.setText(Strings.ON_LOADING);
		loadingLayout.addView(loadingText);
		loadingLayout.setVisibility(View.GONE);
		mContentLayout.addView(loadingLayout, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

		mBattleList = new CSWebView(this);
		mBattleList.setBackgroundColor(Color.WHITE);
		mBattleList.getSettings().setJavaScriptEnabled(true);
		mBattleList.setWebChromeClient(new WebPageChromeClient(this));
		mContentLayout.addView(mBattleList, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

		root.addView(mContentLayout, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
		setContentView(root);
	}

	/**
	 * Names the page (p04, p25 ...) and reports the visit to the server under that key.
	 */
	protected void setPageKey(String key) {
		pageKey = key;
		ReportAction report = new ReportAction(null, key);
		report.setSource(Utility.getSource());
		report.execute();
		Utility.setCurrentClassKey(key);
	}

	/** The page key, sent as the page's "from"; empty when none was set. */
	protected String getFrom() {
		return pageKey;
	}

	protected void setLoadingText(String text) {
		loadingText.setText(text);
	}

	/** Shows the loading row until the page has loaded. */
	protected void showLoading() {
		loadingLayout.setVisibility(View.VISIBLE);
	}

	final void hideLoading() {
		loadingLayout.setVisibility(View.GONE);
	}

	/**
	 * Shows title, or the page's own title when it is null. Activity pages get a refresh button,
	 * as their content changes.
	 */
	protected void setupTitle(WebView webView, String title, boolean isActivity) {
		fixedTitle = (title != null);
		titleView.setText(fixedTitle ? title : webView.getTitle());
		refreshButton.setVisibility(isActivity ? View.VISIBLE : View.GONE);
	}

	final void onPageTitle(String title) {
		if (!fixedTitle) {
			titleView.setText(title);
		}
	}

	/** The refresh button loads the page again. */
	@Override
	public void onClick(View v) {
		mBattleList.reload();
	}
}
