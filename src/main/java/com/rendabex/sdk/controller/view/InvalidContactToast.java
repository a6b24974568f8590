/*
 * Runnable that shows a short toast, in the share dialog's context, saying the contact's phone
 * number is invalid.
 */
package com.rendabex.sdk.controller.view;

import android.widget.Toast;

/**
 * 联系人号码无效提示
 */
final class InvalidContactToast implements Runnable {
	private DialogShare share;

	InvalidContactToast(DialogShare share) {
		this.share = share;
	}

	@Override
	public final void run() {
		Toast.makeText(this.share.getContext(), "联系人的号码无效！",
				Toast.LENGTH_SHORT).show();
	}
}
