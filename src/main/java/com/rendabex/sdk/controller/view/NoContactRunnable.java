/*
 * Runnable that SendClickListener posts to the UI thread when the contact field is empty. It shows
 * a short toast on the dialog's context.
 */
package com.rendabex.sdk.controller.view;

import android.widget.Toast;

final class NoContactRunnable implements Runnable {
	private SendClickListener callback;

	NoContactRunnable(SendClickListener callback) {
		this.callback = callback;
	}

	@Override
	public final void run() {

		Toast.makeText(callback.dialog.context, "请添加联系人！", Toast.LENGTH_SHORT).show();
	}
}
