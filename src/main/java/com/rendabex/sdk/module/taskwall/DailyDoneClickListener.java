package com.rendabex.sdk.module.taskwall;

import android.view.View;

/**
 * Set on a finished daily task: taps only repeat the done toast.
 */
final class DailyDoneClickListener implements View.OnClickListener {
	final TaskResultRunnable taskRunnable;

	DailyDoneClickListener(TaskResultRunnable taskRunnable) {
		this.taskRunnable = taskRunnable;
	}

	public final void onClick(View view) {
		taskRunnable.activity.handler.post(new TaskDoneToastRunnable(this));
	}
}
