/*
 * Stand-in for the UnionPay plug-in's pay main screen (com.unionpay.upomp.bypay.activity.PayMainActivity): shows that
 * the plug-in is a stand-in and finishes; nothing is paid.
 */
package com.unionpay.upomp.bypay.activity;

import android.app.Activity;
import android.os.Bundle;

public class PayMainActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		SplashActivity.showStandIn(this);
	}
}
