/*
 * Send-button handler for the share dialog. It checks the contact list and the message, and for
 * the first failing check it posts a toast runnable to the UI thread. If every check passes, it
 * shows progress and hands the send to an SmsController whose events go to the dialog's SMS
 * callback.
 */
package com.rendabex.sdk.controller.view;

import android.app.Activity;
import android.content.ContextWrapper;
import android.text.TextUtils;
import android.view.View;

import com.rendabex.sdk.controller.ActivityController;
import com.rendabex.sdk.module.launch.RendaBexInterface;
import com.rendabex.sdk.module.service.SmsController;

final class SendClickListener implements View.OnClickListener {
	DialogShare dialog;

	SendClickListener(DialogShare dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		String content = DialogShare.getShareInfo(dialog);
		String contactList = dialog.getContactText();

		// The checks run in a fixed order: empty contacts, invalid numbers, then empty content.
		// Only the first problem found is reported.
		if (TextUtils.isEmpty(contactList)) {
			((Activity) dialog.getContext()).runOnUiThread(new NoContactRunnable(this));
		} else if (!DialogShare.isPhoneValid(dialog, contactList)) {
			((Activity) dialog.getContext()).runOnUiThread(new PhoneErrorToast(this));

		} else if (TextUtils.isEmpty(content)) {
			((Activity) dialog.getContext()).runOnUiThread(new EmptySmsToast(this));

		} else {
			// The host test here, ActivityController or RendaBexInterface, must match the one used
			// when the progress is later dismissed.
			if (dialog.getContext() instanceof ActivityController) {
				((ActivityController) dialog.getContext()).showProgress("正在发送中，请稍候...");
			} else {
				RendaBexInterface.getInstance(dialog.getContext()).showProgress("正在发送中，请稍候...");
			}

			// The controller is created once per dialog, from the dialog's context cast to
			// ContextWrapper, and then reused. Its listener is set again before each send.
			if (dialog.smsController == null) {
				dialog.smsController = new SmsController((ContextWrapper) dialog.context);
			}
			dialog.smsController.setListener(dialog.smsCallback);
			dialog.smsController.sendSms(contactList, content);

		}
	}
}
