/*
 * Each tap posts a LoginPageLaunchRunnable with this row's task id to the task wall activity's
 * handler, so the login page is launched later from that queue.
 */
package com.rendabex.sdk.module.taskwall;

import android.view.View;

/**
 * 登录 button of the login task.
 */
final class LoginClickListener implements View.OnClickListener {
	final PopulateTaskListsRunnable populateTask;
	private final String taskId;

	LoginClickListener(PopulateTaskListsRunnable populateTask, String taskId) {
		this.populateTask = populateTask;
		this.taskId = taskId;
	}

	public final void onClick(View view) {
		populateTask.activity.handler.post(new LoginPageLaunchRunnable(this, taskId));
	}
}
