/*
 * Click handler for a finished task that shows a "task already finished" message. It can be built
 * from either a TaskResultRunnable or a PicChangeUpdateRunnable.
 */
package com.rendabex.sdk.module.taskwall;

import android.view.View;
import android.widget.Toast;

final class TaskDoneClickListener implements View.OnClickListener {
	private TaskResultRunnable taskRunnable;
	PicChangeUpdateRunnable updateRunnable;

	TaskDoneClickListener(TaskResultRunnable taskRunnable) {
		this.taskRunnable = taskRunnable;
	}

	/**
	 * Set on a daily task finished by changing the avatar.
	 */
	TaskDoneClickListener(PicChangeUpdateRunnable updateRunnable) {
		this.updateRunnable = updateRunnable;
	}

	@Override
	public final void onClick(View v) {
		// Each constructor sets exactly one field. A non-null updateRunnable therefore selects the
		// TaskAlreadyDoneToast path.
		if (this.updateRunnable != null) {
			new TaskAlreadyDoneToast(this).run();
			return;
		}
		Toast.makeText(this.taskRunnable.activity.context, "任务已经完成!", Toast.LENGTH_SHORT).show();
	}
}
