/*
 * Shows a "任务已经完成!" toast, reaching the activity context through the chain from
 * TaskDoneClickListener back to PopulateTaskListsRunnable.
 */
package com.rendabex.sdk.module.taskwall;

import android.widget.Toast;

final class TaskAlreadyDoneToast implements Runnable {
	private TaskDoneClickListener clickHandler;

	TaskAlreadyDoneToast(TaskDoneClickListener clickListener) {
		clickHandler = clickListener;
	}

	public final void run() {
		Toast.makeText(clickHandler.updateRunnable.callback.picPick.populateTask.activity.context, "任务已经完成!",
				Toast.LENGTH_SHORT).show();
	}
}
