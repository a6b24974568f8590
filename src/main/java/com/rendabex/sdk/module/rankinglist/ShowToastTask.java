/*
 * Runnable posted by RankingListActivity's handler when the list request fails; it shows the
 * response message as a short toast using the activity's context.
 */
package com.rendabex.sdk.module.rankinglist;

import android.widget.Toast;

final class ShowToastTask implements Runnable {
	private RankingListActivity activity;
	private final String message;

	ShowToastTask(RankingListActivity rankingListActivity, String str) {
		activity = rankingListActivity;
		message = str;
	}

	@Override
	public final void run() {

		Toast.makeText(activity.context, message, Toast.LENGTH_SHORT).show();
	}
}
