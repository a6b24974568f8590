/*
 * Click handler for the header's sign-in button: it reads the button text and posts
 * AlreadySignedToast for 已签到 or SignInTask for 签到, and does nothing for other text.
 */
package com.rendabex.sdk.module.taskwall;

import android.view.View;

/**
 * @ClassName: SignInClickListener
 * @Description: 签到监听器
 */
final class SignInClickListener implements View.OnClickListener {
	/**
	 * 活动
	 */
	TaskWallActivity activity;

	/**
	 * The toast and the task it posts both reach the activity through this field.
	 */
	SignInClickListener(TaskWallActivity activity) {
		this.activity = activity;
	}

	/**
	 * @Method: onClick
	 * @Description: 重写OnClickListener的onClick方法.
	 * @param view
	 *            View
	 */
	public final void onClick(View view) {
		if (activity.userInfoView.getButtonText().equals("已签到")) {
			activity.handler.post(new AlreadySignedToast(this));
		}else if(activity.userInfoView.getButtonText().equals("签到"))
		{
			activity.handler.post(new SignInTask(this));
		}
	}
}
