/*
 * Runs on the UI thread after a successful list request: it stores the players on the activity,
 * preselects up to three of them, swaps the loading indicator for a fresh RankingAdapter, and
 * copies the board title and summary into the screen.
 */
package com.rendabex.sdk.module.rankinglist;

import android.widget.RelativeLayout;

import com.rendabex.sdk.controller.request.RankListResponse;
import com.rendabex.sdk.util.Utility;

import java.util.Iterator;

/**
 * 排行榜加载
 */
final class RankListLoadTask implements Runnable {
	private RankingListActivity activity;
	private final RankListResponse response;

	RankListLoadTask(RankingListActivity rankingListActivity, RankListResponse ms) {
		this.activity = rankingListActivity;
		this.response = ms;
	}

	@Override
	public final void run() {
		
		activity.rankList = response.getPlayers();
		// Marks the first three players whose uid is not the current user's as checked; if the
		// user ranks second, ranks one, three and four are checked, and shorter lists mark fewer.
		int rankCount = 0;
		for (Iterator iterator = activity.rankList.iterator(); iterator.hasNext();) {
			RankingPlayer onePlayer = (RankingPlayer) iterator.next();
			if (!onePlayer.uid.equals(Utility.getUid())) {
				onePlayer.checked = true;
				rankCount++;
				if (rankCount >= 3) {
					break;
				}
			}
		}

	     activity.rankingView.setAnimationLayout(RelativeLayout.GONE);
		activity.rankAdapter = new RankingAdapter(activity,
				activity.rankList);
		activity.rankAdapter.resetItemCaches(activity.rankList.size());
		activity.rankingView.setListViewAdapter(activity.rankAdapter);

		if (activity.declarationView != null) {
			activity.declarationView.setEditText(response.getRankingData().title);
		}
		
		activity.setSummaryText(response.getRankingData().summary);
	}
}
