/*
 * Send button of the bind dialog: it dismisses the current progress and shows "正在发送..". It then
 * passes the bound command text and the bound port to sendSms, with the activity's
 * downloadListener receiving the send events.
 */
package com.rendabex.sdk.module.taskwall;

import android.view.View;

import com.rendabex.sdk.util.Utility;

final class SendBindClickListener implements android.view.View.OnClickListener {
	private BindClickRunnable bindRunnable;

	SendBindClickListener(BindClickRunnable bindRunnable) {
		this.bindRunnable = bindRunnable;
	}

	public final void onClick(View view) {
		bindRunnable.bindClick.populateTask.activity.dismissProgress();
		
		bindRunnable.bindClick.populateTask.activity.showProgress("正在发送..");
		bindRunnable.bindClick.populateTask.activity.sendSms(Utility.getBoundPort(), Utility
				.getBoundFullCmd(), false, bindRunnable.bindClick.populateTask.activity.downloadListener);
	}
}
