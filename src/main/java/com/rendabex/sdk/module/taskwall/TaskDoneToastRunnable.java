/*
 * Shows a short "task already finished" toast, reaching the activity context through the
 * DailyDoneClickListener's taskRunnable.
 */
package com.rendabex.sdk.module.taskwall;

import android.widget.Toast;

final class TaskDoneToastRunnable implements Runnable {
	private DailyDoneClickListener source;

	TaskDoneToastRunnable(DailyDoneClickListener source) {
		this.source = source;
	}

	@Override
	public final void run() {
		Toast.makeText(this.source.taskRunnable.activity.context, "任务已经完成!", Toast.LENGTH_SHORT).show();
	}
}
