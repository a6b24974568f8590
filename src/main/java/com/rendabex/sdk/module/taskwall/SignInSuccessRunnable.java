/*
 * Marks the sign-in button as signed in and toasts the reward. It then credits the beans through
 * addGold, but only when the count is neither null nor empty.
 */
package com.rendabex.sdk.module.taskwall;

import android.widget.Toast;

final class SignInSuccessRunnable implements Runnable {
	private TaskWallActivity activity;
	private final String beanCount;

	SignInSuccessRunnable(TaskWallActivity tw, String beanCount) {
		this.activity = tw;
		this.beanCount = beanCount;
	}

	@Override
	public final void run() {
		this.activity.userInfoView.setButtonText("已签到");
		Toast.makeText(this.activity.context,"签到成功，送您" + this.beanCount + "豆，升级会有惊喜哦~", Toast.LENGTH_SHORT).show();
		if (this.beanCount != null && !"".equals(this.beanCount)) {
			this.activity.addGold(this.beanCount);
		}

	}
}
