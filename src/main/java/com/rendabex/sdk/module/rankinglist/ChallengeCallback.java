package com.rendabex.sdk.module.rankinglist;

import com.rendabex.sdk.module.battle.BattleActionListener;

/**
 * PK回调
 * 
 */
final class ChallengeCallback implements BattleActionListener {
	private RankingListActivity activity;

	ChallengeCallback(RankingListActivity rankingListActivity) {
		activity = rankingListActivity;
	}

	@Override
	public final void startStyleTwo() {
		// declarationView exists only when onCreate ran with challenges enabled.
		String pkComment = activity.declarationView.getInputText();

		activity.challenge(activity.pendingName, pkComment, activity.getGameId());
	}

	/**
	 * The board only starts style-two battles, so style one does nothing.
	 */
	@Override
	public final void startStyleOne() {
	}
}
