package com.rendabex.sdk.module.taskwall;

import android.view.View;

/**
 * 分享 button of the share task: opens the share dialog for the task and its reward.
 */
final class NormalTaskClickListener implements View.OnClickListener {
	final TaskWallActivity activity;
	private final String taskId;
	private final String reward;

	NormalTaskClickListener(PopulateTaskListsRunnable populateTask, String taskId, String reward) {
		this.activity = populateTask.activity;
		this.taskId = taskId;
		this.reward = reward;
	}

	public final void onClick(View view) {
		activity.handler.post(new ShareInfoCallback(this, taskId, reward));
	}
}
