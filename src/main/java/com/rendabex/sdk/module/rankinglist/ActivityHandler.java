/*
 * Handler the ranking screen uses to dismiss its progress indicator: message code 21 calls
 * dismissProgress on the activity, and every other code is ignored.
 */
package com.rendabex.sdk.module.rankinglist;

import android.os.Handler;
import android.os.Message;

final class ActivityHandler extends Handler {
	private RankingListActivity activity;

	ActivityHandler(RankingListActivity rankingListActivity) {
		activity = rankingListActivity;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 21:
			activity.dismissProgress();
			break;
		default:
			break;
		}
	}
}
