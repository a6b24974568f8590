/*
 * Stand-in for the plug-in's worker-thread handler (com.unionpay.upomp.bypay.other.BackgroundHandler), kept in BypayState.
 */
package com.unionpay.upomp.bypay.other;

import android.os.Handler;
import android.os.Looper;

public class BackgroundHandler extends Handler {

	public BackgroundHandler(Looper looper) {
		super(looper);
	}
}
