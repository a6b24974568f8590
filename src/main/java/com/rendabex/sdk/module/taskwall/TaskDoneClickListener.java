package com.rendabex.sdk.module.taskwall;

import android.view.View;
import android.widget.Toast;

/**
 * Set on a finished wall-80 task. Taps only repeat the done toast.
 */
final class TaskDoneClickListener implements View.OnClickListener {
	private TaskResultRunnable taskRunnable;

	TaskDoneClickListener(TaskResultRunnable taskRunnable) {
		this.taskRunnable = taskRunnable;
	}

	@Override
	public final void onClick(View v) {
		Toast.makeText(this.taskRunnable.activity.context, "任务已经完成!", 0).show();
	}
}
