/*
 * Runnable that shows a short toast, in the share dialog's context, saying the contact already
 * exists.
 */
package com.rendabex.sdk.controller.view;

import android.widget.Toast;

/**
 * 联系人已存在提示
 */
final class ContactExistsToast implements Runnable {
	private ShareContactCallback callback;

	ContactExistsToast(ShareContactCallback callback) {
		this.callback = callback;
	}

	@Override
	public final void run() {
		Toast.makeText(this.callback.share.context, "该联系人已存在，请勿重复。",
				Toast.LENGTH_SHORT).show();
	}
}
