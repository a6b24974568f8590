/*
 * Stand-in for the UnionPay plug-in's change-password screen (com.unionpay.upomp.bypay.activity.EditpassActivity): shows that
 * the plug-in is a stand-in and finishes; nothing is paid.
 */
package com.unionpay.upomp.bypay.activity;

import android.app.Activity;
import android.os.Bundle;

public class EditpassActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		SplashActivity.showStandIn(this);
	}
}
