/*
 * Stand-in for the plug-in's countdown timer handler (com.unionpay.upomp.bypay.other.TimerHandler), kept in BypayState.
 */
package com.unionpay.upomp.bypay.other;

import android.os.Handler;
import android.os.Looper;

public class TimerHandler extends Handler {

	public TimerHandler(Looper looper) {
		super(looper);
	}
}
