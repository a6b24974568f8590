package com.rendabex.sdk.module.taskwall;

import android.view.View;

/**
 * Set on a daily task whose binding is pending: taps only show the binding toast.
 */
final class DailyBindingClickListener implements View.OnClickListener {
	final TaskResultRunnable taskRunnable;

	DailyBindingClickListener(TaskResultRunnable taskRunnable) {
		this.taskRunnable = taskRunnable;
	}

	public final void onClick(View view) {
		taskRunnable.activity.handler.post(new BindingToastRunnable(this));
	}
}
