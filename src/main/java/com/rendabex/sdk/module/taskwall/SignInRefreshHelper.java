package com.rendabex.sdk.module.taskwall;

final class SignInRefreshHelper implements Runnable {
	private SignInTask signInHelper;

	SignInRefreshHelper(SignInTask signInHelper) {
		this.signInHelper = signInHelper;
	}

	/**
	 * Same effect as SignInRefreshTask, but reached through the SignInTask it is given.
	 */
	public final void run() {
		signInHelper.activity.userInfoView.setButtonText("已签到");
		signInHelper.activity.featuredWallView.setLoading(false);
	}
}
