/*
 * Handles a tap on the bind button by posting a BindClickRunnable, carrying this row's task id and
 * list index, to the task wall activity's handler instead of acting inline.
 */
package com.rendabex.sdk.module.taskwall;

import android.view.View;

/**
 * 绑定 button of the phone-binding task.
 */
final class BindClickListener implements View.OnClickListener {
	final PopulateTaskListsRunnable populateTask;
	private final String taskId;
	private final int index;

	BindClickListener(PopulateTaskListsRunnable populateTask, String taskId, int index) {
		this.populateTask = populateTask;
		this.taskId = taskId;
		this.index = index;
	}

	public final void onClick(View view) {
		populateTask.activity.handler.post(new BindClickRunnable(this, taskId, index));
	}
}
