/*
 * SMS event listener for the bind flow: a step event records the current time in the shared static
 * bindTime and posts BindingStateRunnable to the activity handler, a result event only dismisses
 * progress, and a progress event resets bindTime to 0, dismisses progress and posts
 * BindFailedToast.
 */
package com.rendabex.sdk.module.taskwall;

import com.rendabex.sdk.module.service.SmsEventListener;
import com.rendabex.sdk.util.CSLog;

final class BindCallback implements SmsEventListener {
	final TaskWallActivity activity;

	BindCallback(TaskWallActivity taskwallactivity) {
		activity = taskwallactivity;
	}

	public final void onSendStep(int i, int j) {
		CSLog.d(TaskWallActivity.class, "发送绑定成功!");
		TaskWallActivity.bindTime = System.currentTimeMillis();
		activity.handler.post(new BindingStateRunnable(this));
	}

	public final void onSendResult(int i, int j, int k) {
		activity.dismissProgress();
	}

	public final void onSendProgress(int i, int j) {
		TaskWallActivity.bindTime = 0;
		activity.dismissProgress();
		activity.handler.post(new BindFailedToast(this));
	}
}
