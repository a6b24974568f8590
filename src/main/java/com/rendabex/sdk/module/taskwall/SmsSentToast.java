/*
 * Shows a short "发送短信成功" toast in the activity context; the activity is held only for that.
 */
package com.rendabex.sdk.module.taskwall;

import android.widget.Toast;

final class SmsSentToast implements Runnable {
	private TaskWallActivity activity;

	SmsSentToast(TaskWallActivity taskwallactivity) {
		activity = taskwallactivity;
	}

	public final void run() {
		Toast.makeText(activity.context, "发送短信成功",
				Toast.LENGTH_SHORT).show();
	}
}
