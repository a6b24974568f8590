/*
 * Runnable posted by RankingListActivity's handler on a request error; it shows the given error
 * text as a short toast using the activity's context.
 */
package com.rendabex.sdk.module.rankinglist;

import android.widget.Toast;

final class ShowErrorToastTask implements Runnable {
	private RankingListActivity activity;
	private final String message;

	ShowErrorToastTask(RankingListActivity rankingListActivity, String str) {
		activity = rankingListActivity;
		message = str;
	}

	@Override
	public final void run() {
	
		Toast.makeText(activity.context, message, Toast.LENGTH_SHORT)
				.show();
	}
}
