/*
 * Blocks checking the current user's own row. When the row player's id equals the current uid, it
 * posts the self-challenge toast on the UI thread and returns true. That post casts the adapter's
 * context to Activity, so the context must be one.
 */
package com.rendabex.sdk.module.battlehistory;

import android.app.Activity;

import com.rendabex.sdk.module.battle.entity.BattlePlayer;
import com.rendabex.sdk.util.Utility;
import com.rendabex.sdk.widget.OnCheckUserListener;

final class BattleCheckUserListener implements OnCheckUserListener {

	BattleCheckUserListener(BattleHistoryAdapter battlehistoryadapter, BattlePlayer BattPlayer) {
		adapter = battlehistoryadapter;
		item = BattPlayer;
	}

	private BattlePlayer item;
	private BattleHistoryAdapter adapter;

	@Override
	public final boolean onCheckUser() {
		// A row with no player is never blocked.
		if (item == null) {
			return false;
		}
		/* 取得自己玩家的id */
		String u = Utility.getUid();
		/* 判断是不是自己的选中项目 */
		if (u.equals(item.id)) {
			/* 如果是自己的选中,就提示不能挑战自己 */
			((Activity) adapter.getContext()).runOnUiThread(new SelfChallengeToast(this));

			return true;
		}
		return false;
	}

}
