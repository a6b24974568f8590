/*
 * Runnable for a charge message that failed after retries: it closes the current dialog and asks
 * the user, by toast, to choose another charging method.
 */
package com.rendabex.sdk.controller;

import android.widget.Toast;

/**
 * A charge message still failed after its retries.
 */
final class SmsRetryFailedTask implements Runnable {
	private ActivityController controller;

	SmsRetryFailedTask(ActivityController controller) {
		this.controller = controller;
	}

	@Override
	public final void run() {
		controller.closeDialog();
		Toast.makeText(controller, "短信发送失败，请选择其他充值方式", Toast.LENGTH_SHORT).show();
	}
}
