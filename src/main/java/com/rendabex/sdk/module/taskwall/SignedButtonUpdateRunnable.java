/*
 * Sets the user info button to "已签到"; PopulateTaskListsRunnable posts it when the "52" entry has
 * no sign-in url.
 */
package com.rendabex.sdk.module.taskwall;

final class SignedButtonUpdateRunnable implements Runnable {
	private PopulateTaskListsRunnable populateTask;

	SignedButtonUpdateRunnable(PopulateTaskListsRunnable populatetasklistsrunnable) {
		populateTask = populatetasklistsrunnable;
	}

	public final void run() {
		populateTask.activity.userInfoView.setButtonText("已签到");
	}
}
