/*
 * Stand-in for the UnionPay plug-in's card details screen (com.unionpay.upomp.bypay.activity.CardInfoActivity): shows that
 * the plug-in is a stand-in and finishes; nothing is paid.
 */
package com.unionpay.upomp.bypay.activity;

import android.app.Activity;
import android.os.Bundle;

public class CardInfoActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		SplashActivity.showStandIn(this);
	}
}
