package com.rendabex.sdk.module.battlehistory;

import com.rendabex.sdk.module.battle.entity.BattlePlayer;
import com.rendabex.sdk.widget.SelectedUserListener;

/**
 * Keeps a row's player in step with its check box, so the checked players can be challenged
 * again.
 */
final class PlayerSelectedListener implements SelectedUserListener {
	private final BattlePlayer player;

	PlayerSelectedListener(BattleHistoryAdapter adapter, BattlePlayer player) {
		this.player = player;
	}

	@Override
	public final void onSelected(boolean checked) {
		if (this.player != null) {
			this.player.selected = checked;
		}
	}
}
