package com.rendabex.sdk.module.launch;

import android.content.Intent;

import com.rendabex.sdk.module.rankinglist.RankingListActivity;

/**
 * Closes open dialogs, then opens the ranking list from RendaBexInterface.activity, which must be
 * set.
 */
final class RankingListRunnable implements Runnable {

	private RendaBexInterface owner;

	RankingListRunnable(RendaBexInterface RendaBexIntf) {
		super();
		owner = RendaBexIntf;
	}

	@Override
	public final void run() {
		owner.dismissDialogs();
		Intent intent = new Intent(RendaBexInterface.activity,RankingListActivity.class);
		RendaBexInterface.activity.startActivity(intent);
	}
}
