/*
 * Receiver that refreshes the beans count in the activity's user info view when a
 * "misson_complete" broadcast arrives.
 */
package com.rendabex.sdk.module.personal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.rendabex.sdk.util.Utility;

final class MissionCompleteReceiver extends BroadcastReceiver {
	private PersonalActivity activity;

	MissionCompleteReceiver(PersonalActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onReceive(final Context context, final Intent intent) {
		// Only the own page refreshes: a null userId, or one equal to Utility.getUid(), passes,
		// and another user's page keeps its count.
		if ("misson_complete".equals(intent.getAction()) && (this.activity.userId == null || this.activity.userId.equals(Utility.getUid()))) {
			this.activity.userInfoView.setUg(Utility.getUserInfo().beans);
		}
	}
}
