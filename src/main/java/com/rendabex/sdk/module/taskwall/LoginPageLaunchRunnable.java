/*
 * Marks the activity's last action as "登录" and starts HtmlActivity with a bundle that holds
 * web_type 3 and the task id under web_missonid, using the activity as the launch context.
 */
package com.rendabex.sdk.module.taskwall;

import android.content.Intent;
import android.os.Bundle;

import com.rendabex.sdk.module.html.HtmlActivity;

final class LoginPageLaunchRunnable implements Runnable {
	private LoginClickListener loginClick;

	private final String taskId;


	LoginPageLaunchRunnable(LoginClickListener loginClick,
			String s) {
		this.loginClick = loginClick;
		taskId = s;
	}

	public final void run() {
		loginClick.populateTask.activity.lastSignInStatus = "登录";

		Intent intent = new Intent(loginClick.populateTask.activity, HtmlActivity.class);
		Bundle bundle = new Bundle();
		bundle.putInt("web_type", 3);
		bundle.putString("web_missonid", taskId);
		intent.putExtras(bundle);
		loginClick.populateTask.activity.startActivity(intent);
	}
}
