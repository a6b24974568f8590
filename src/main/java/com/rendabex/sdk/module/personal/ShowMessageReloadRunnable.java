/*
 * Toasts a result's message, then requests visitors again with type "3" for the current userId,
 * the same call LoadUserInfoRunnable makes.
 */
package com.rendabex.sdk.module.personal;

import com.rendabex.sdk.controller.request.BattleRequestInfo;
import com.rendabex.sdk.util.Tool;

final class ShowMessageReloadRunnable implements Runnable {
	
	private PersonalActivity activity;
	
	private final BattleRequestInfo result;
	
	ShowMessageReloadRunnable(PersonalActivity activity, BattleRequestInfo result) {
		this.activity = activity;
		this.result = result;
	}

	public final void run() {
		Tool.showToast(result.message);
		activity.loadVisitors("3", activity.userId);
	}
}
