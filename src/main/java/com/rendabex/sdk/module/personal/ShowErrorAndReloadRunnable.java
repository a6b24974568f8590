/*
 * Toasts the message of a failed user info result, then still requests the game list when userId
 * is set and is not the current uid.
 */
package com.rendabex.sdk.module.personal;

import com.rendabex.sdk.controller.response.UserInfoResponse;
import com.rendabex.sdk.util.Tool;
import com.rendabex.sdk.util.Utility;

final class ShowErrorAndReloadRunnable implements Runnable {
	
	private PersonalActivity activity;
	
	private final UserInfoResponse result;
	
	ShowErrorAndReloadRunnable(PersonalActivity activity, UserInfoResponse result) {
		this.activity = activity;
		this.result = result;
	}

	public final void run() {
		Tool.showToast(result.message);
        if (activity.userId != null && !activity.userId.equals(Utility.getUid())) {
        	activity.requestGameList(activity.userId);
        }
	}
}
