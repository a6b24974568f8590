package com.rendabex.sdk.module.taskwall;

final class SignInRefreshHelper implements Runnable {
	private SignInHelper signInHelper;

	SignInRefreshHelper(SignInHelper signInHelper) {
		this.signInHelper = signInHelper;
	}

	/**
	 * Same effect as SignInRefreshTask, but reached through SignInHelper.
	 */
	public final void run() {
		signInHelper.activity.userInfoView.setButtonText("已签到");
		signInHelper.activity.featuredWallView.setLoading(false);
	}
}
