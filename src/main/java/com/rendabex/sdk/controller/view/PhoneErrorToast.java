/*
 * Runnable that shows a short toast, in the owning dialog's context, asking the user to re-enter a
 * wrong phone number.
 */
package com.rendabex.sdk.controller.view;

import android.widget.Toast;

/**
 * 弹出手机号码有误的提示
 */
final class PhoneErrorToast implements Runnable {
	private SendClickListener owner;

	PhoneErrorToast(SendClickListener owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		Toast.makeText(owner.dialog.context, "手机号码有误，请重新输入！", Toast.LENGTH_SHORT).show();
	}
}
