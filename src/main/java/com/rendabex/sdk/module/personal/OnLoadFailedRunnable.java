/*
 * Marks a failed load: the empty view shows a failure text, the server message is toasted and
 * loadFailed is set on the activity.
 */
package com.rendabex.sdk.module.personal;

import com.rendabex.sdk.controller.request.BattleRequestInfo;
import com.rendabex.sdk.util.Tool;

final class OnLoadFailedRunnable implements Runnable {
	
	private PersonalActivity activity;
	
	private final BattleRequestInfo result;
	
	OnLoadFailedRunnable(PersonalActivity activity, BattleRequestInfo result) {
		this.activity = activity;
		this.result = result;
	}

	public final void run() {
		activity.emptyText.setText("加载失败");
		Tool.showToast(result.message);
		activity.loadFailed = true;
	}
}
