/*
 * Stand-in for the UnionPay plug-in's entry screen (com.unionpay.upomp.bypay.activity.SplashActivity),
 * started with the order XML (extra "xml") for the action FM637UPOP_802310048990597_1_1. The
 * plug-in and its bank-side server are outside this project: the stand-in shows that it is one,
 * pays nothing and finishes, so the order stays unpaid.
 */
package com.unionpay.upomp.bypay.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.unionpay.upomp.bypay.other.BypayState;

public class SplashActivity extends Activity {

	static final String NOTICE = "银联支付插件（替身）：不能付款，订单未支付。";

	/** Set once the splash screen's work is over. */
	public boolean taskFinished;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		BypayState.activity = this;
		BypayState.context = getApplicationContext();
		String xml = getIntent().getStringExtra("xml");
		BypayState.resultXml = xml == null ? "" : xml;
		BypayState.isCancelled = true;
		showStandIn(this);
		taskFinished = true;
	}

	/** Makes the screen the plug-in's current one and shows the views one under another. */
	static void showForm(Activity activity, View... views) {
		BypayState.activity = activity;
		BypayState.context = activity.getApplicationContext();
		LinearLayout form = new LinearLayout(activity);
		form.setOrientation(LinearLayout.VERTICAL);
		for (View view : views) {
			form.addView(view);
		}
		activity.setContentView(form);
	}

	/** Shows the stand-in notice and closes the screen: nothing is paid. */
	static void showStandIn(Activity activity) {
		TextView notice = new TextView(activity);
		notice.setText(NOTICE);
		activity.setContentView(notice);
		Toast.makeText(activity, NOTICE, Toast.LENGTH_LONG).show();
		activity.finish();
	}
}
