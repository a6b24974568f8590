/*
 * On a "修改" item tap, marks the last action "修改", builds a UserPicView for the task id and shows
 * it in a "选择头像" dialog. It then registers a PicChangeCallback that carries the item's reward and
 * daily list index.
 */
package com.rendabex.sdk.module.taskwall;

import android.view.View;

import com.rendabex.sdk.controller.view.UserPicView;

final class PicPickClickListener implements View.OnClickListener {
	final PopulateTaskListsRunnable populateTask;
	private final String taskId;
	/**
	 * Filled from the item's reward by PopulateTaskListsRunnable and handed to PicChangeCallback
	 * as the amount to credit.
	 */
	private final String nickname;
	private final int index;

	PicPickClickListener(PopulateTaskListsRunnable populatetasklistsrunnable,
			String s, String s1, int i) {
		populateTask = populatetasklistsrunnable;
		taskId = s;
		nickname = s1;
		index = i;
	}

	public final void onClick(View view) {
		populateTask.activity.lastSignInStatus = "修改";

		populateTask.activity.userPicView = new UserPicView(populateTask.activity, taskId);
		populateTask.activity.showDialog("选择头像", populateTask.activity.userPicView, null, null);
		populateTask.activity.userPicView
				.setOnUserPicChangeListener(new PicChangeCallback(this, nickname, index));
	}
}
