/*
 * Handles message code 250 by reloading the game list for the current user's uid; any other what
 * is ignored.
 */
package com.rendabex.sdk.module.personal;

import android.os.Handler;
import android.os.Message;

import com.rendabex.sdk.util.Utility;

final class RefreshHandler extends Handler {
	
	private PersonalActivity activity;

	RefreshHandler(PersonalActivity activity) {
		this.activity = activity;
	}

	public final void handleMessage(Message msg) {
		if (msg.what == 250) {
			activity.refreshGameList(Utility.getUid());
		}
	}
}
