package com.rendabex.sdk.module.service;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Counts the "sent" results of one batch of SmsController and reports the batch once every
 * message has one. The error code is the last failed result code, 0 when all were sent.
 */
final class SmsSentReceiver extends BroadcastReceiver {
	private SmsController controller;
	private SmsEventListener eventListener;
	private final int total;
	private int done = 0;
	private int successCount = 0;
	private int errCode = 0;

	SmsSentReceiver(SmsController controller, SmsEventListener eventListener, int total) {
		this.controller = controller;
		this.eventListener = eventListener;
		this.total = total;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		done++;
		if (getResultCode() == Activity.RESULT_OK) {
			successCount++;
			eventListener.onSendStep(done, total);
		} else {
			errCode = getResultCode();
			eventListener.onSendProgress(done, total);
		}
		if (done >= total) {
			controller.onBatchDone(this);
			eventListener.onSendResult(errCode, successCount, total);
		}
	}
}
