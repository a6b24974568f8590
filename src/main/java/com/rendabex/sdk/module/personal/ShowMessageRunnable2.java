/*
 * Toasts a plain message, then requests the game list when userId is set and is not the current
 * uid, as ShowErrorAndReloadRunnable does with a result.
 */
package com.rendabex.sdk.module.personal;

import com.rendabex.sdk.util.Tool;
import com.rendabex.sdk.util.Utility;

final class ShowMessageRunnable2 implements Runnable {
	
	private PersonalActivity activity;
	
	private final String message;
	
	ShowMessageRunnable2(PersonalActivity activity, String message) {
		this.activity = activity;
		this.message = message;
	}

	public final void run() {
		Tool.showToast(message);
        if (activity.userId != null && !activity.userId.equals(Utility.getUid())) {
        	activity.requestGameList(activity.userId);
        }
	}
}
