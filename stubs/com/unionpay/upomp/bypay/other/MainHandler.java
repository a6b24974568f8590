/*
 * Stand-in for the plug-in screens' UI-thread handler (com.unionpay.upomp.bypay.other.MainHandler), kept in BypayState.
 */
package com.unionpay.upomp.bypay.other;

import android.os.Handler;
import android.os.Looper;

public class MainHandler extends Handler {

	public MainHandler(Looper looper) {
		super(looper);
	}
}
