/*
 * Phone-check listener that posts a ContactExistsToast to the UI thread when the number already
 * exists. The share dialog's context must be an Activity, or the cast throws.
 */
package com.rendabex.sdk.controller.view;

import android.app.Activity;

import com.rendabex.sdk.widget.CheckPhoneListener;

/**
 * 联系人已存在时的回调，在UI线程上弹出提示
 */
final class ShareContactCallback implements CheckPhoneListener {
	final DialogShare share;

	ShareContactCallback(DialogShare share) {
		this.share = share;
	}

	@Override
	public final void onPhoneExists() {
		((Activity) this.share.getContext())
				.runOnUiThread(new ContactExistsToast(this));
	}
}
