package com.rendabex.sdk.module.taskwall;

import com.rendabex.sdk.util.Utility;

/**
 * The user info has loaded: the header shows it, then the walls refresh.
 */
final class RefreshRunnable implements Runnable {
	final TaskWallActivity activity;

	RefreshRunnable(TaskWallActivity activity) {
		this.activity = activity;
	}

	public final void run() {
		activity.userInfoView.setUpic(Utility.getUserInfo().pic);
		activity.userInfoView.setUn(Utility.getUserInfo().userName);
		activity.userInfoView.setUlen(Utility.getUserInfo().level);
		activity.userInfoView.setUfg(Utility.getUserInfo().fg);
		activity.userInfoView.setUg(Utility.getUserInfo().beans);
		activity.handler.post(new RefreshTaskListTask(this));
	}
}
