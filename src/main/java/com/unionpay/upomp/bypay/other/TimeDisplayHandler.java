/*
 * On the thread of the Looper it was created on, copies the "time" string from each message's
 * Bundle into the TimeDisplay's timeView, unless BypayState.isEnabled is false.
 */
package com.unionpay.upomp.bypay.other;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

public final class TimeDisplayHandler extends Handler {

	private TimeDisplay display;

	public TimeDisplayHandler(TimeDisplay paymentActivity) {
		super();
		this.display = paymentActivity;
	}

	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);

		if (!BypayState.isEnabled) {
			return;
		}

		Bundle b = msg.getData();

		String time = b.getString("time");

		display.timeView.setText(time);
	}
}
