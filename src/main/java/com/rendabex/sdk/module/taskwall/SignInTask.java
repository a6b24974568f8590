/*
 * Runnable posted by SignInClickListener: if the activity has a sign-in URL it shows a progress
 * message and starts doSignIn, whose callbacks dismiss that progress; otherwise it does nothing.
 */
package com.rendabex.sdk.module.taskwall;

final class/**
 * @ClassName: SignInTask
 * @Description: 签到的Runnable
 */
 SignInTask implements Runnable {
	/** 签到监听事件 **/
	private SignInClickListener clickListener;
	final TaskWallActivity activity;

	SignInTask(SignInClickListener signInClickListener) {
		clickListener = signInClickListener;
		activity = signInClickListener.activity;
	}

	/**
	 * @Method: run
	 * @Description: 重写Runnable的run方法
	 */
	public final void run() {
		if (clickListener.activity.signInUrl != null) {
			clickListener.activity.showProgress("正在进行签到,请稍后...");
			clickListener.activity.doSignIn(this.clickListener.activity.signInUrl);
		}
	}
}
