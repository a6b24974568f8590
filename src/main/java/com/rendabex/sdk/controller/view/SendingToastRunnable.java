/*
 * Runnable that shows a fixed short toast on the share dialog's context. ShareSmsListener posts it
 * to the UI thread from onDismiss.
 */
package com.rendabex.sdk.controller.view;

import android.widget.Toast;

final class SendingToastRunnable implements Runnable {
	private ShareSmsListener callback;

	SendingToastRunnable(ShareSmsListener callback) {
		this.callback = callback;
	}

	@Override
	public final void run() {

		Toast.makeText(callback.dialog.context, "正在发送中，请稍候...", Toast.LENGTH_SHORT).show();
	}
}
