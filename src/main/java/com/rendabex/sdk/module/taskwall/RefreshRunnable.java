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
		activity.userInfoView.setUpic(Utility.getUserInfo().upic);
		activity.userInfoView.setUn(Utility.getUserInfo().un);
		activity.userInfoView.setUlen(Utility.getUserInfo().ulen);
		activity.userInfoView.setUfg(Utility.getUserInfo().ufg);
		activity.userInfoView.setUg(Utility.getUserInfo().ug);
		activity.handler.post(new RefreshTaskListTask(this));
	}
}
