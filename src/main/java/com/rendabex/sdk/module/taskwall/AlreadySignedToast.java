/*
 * Runnable posted by SignInClickListener when the header button reads 已签到; it shows a short toast
 * through the listener's activity context.
 */
package com.rendabex.sdk.module.taskwall;

import android.widget.Toast;

final class/**
 * @ClassName: AlreadySignedToast
 * @Description: 已经签到了的Runnable
 */
 AlreadySignedToast implements Runnable {
	 /**
	  * 签到监听器
	  */
	private SignInClickListener clickListener;

	AlreadySignedToast(SignInClickListener signInClickListener) {
		clickListener = signInClickListener;
	}

	/**
	 * @Method: run
	 * @Description: 重写Runnable的run方法
	 */
	public final void run() {
		Toast.makeText(clickListener.activity.context, "今天已经签到过!", Toast.LENGTH_SHORT).show();
	}
}
