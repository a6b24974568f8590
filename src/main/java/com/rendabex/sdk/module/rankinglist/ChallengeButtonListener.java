package com.rendabex.sdk.module.rankinglist;

import android.view.View;
import android.widget.Toast;

import java.util.Iterator;

/**
 * 挑战 button: the checked players become the challenge target, then the cost check starts. With
 * nobody checked only a toast shows.
 */
final class ChallengeButtonListener implements View.OnClickListener {
	private RankingListActivity activity;

	ChallengeButtonListener(RankingListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		StringBuilder uids = new StringBuilder();
		int count = 0;
		if (activity.rankList != null) {
			// Uids are joined with commas, e.g. "101,102,103".
			for (Iterator iterator = activity.rankList.iterator(); iterator.hasNext();) {
				RankingPlayer player = (RankingPlayer) iterator.next();
				if (player.checked) {
					if (count > 0) {
						uids.append(",");
					}
					uids.append(player.uid);
					count++;
				}
			}
		}
		if (count == 0) {
			Toast.makeText(activity.context, "请选择挑战对象", Toast.LENGTH_SHORT).show();
		} else {
			activity.pendingName = uids.toString();
			activity.startBattleStyleTwo(activity.challengeCallback, String.valueOf(count));
		}
	}
}
