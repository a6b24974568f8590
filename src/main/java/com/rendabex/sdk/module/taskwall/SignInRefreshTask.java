/*
 * Sets the user info button to "已签到" and turns off the featured wall's loading state, both in the
 * same run.
 */
package com.rendabex.sdk.module.taskwall;

final class SignInRefreshTask implements Runnable {
	private SignInTask signInTask;

	SignInRefreshTask(SignInTask signInTask) {
		this.signInTask = signInTask;
	}

	public final void run() {
		signInTask.activity.userInfoView.setButtonText("已签到");
		signInTask.activity.featuredWallView.setLoading(false);
	}
}
