/*
 * Runnable that shows a short toast, in the owning dialog's context, saying the SMS body is empty
 * and nothing was sent.
 */
package com.rendabex.sdk.controller.view;

import android.widget.Toast;

/**
 * 弹出短信内容为空的提示
 */
final class EmptySmsToast implements Runnable {
	private SendClickListener owner;

	EmptySmsToast(SendClickListener owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		Toast.makeText(owner.dialog.context, "短信内容为空，未能发送短信！", Toast.LENGTH_SHORT).show();
	}
}
