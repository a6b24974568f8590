package com.rendabex.sdk.module.rankinglist;

import android.widget.CompoundButton;

/**
 * Keeps a row's check state in its player, so it survives row recycling.
 */
final class PlayerCheckedListener implements CompoundButton.OnCheckedChangeListener {
	private RankingAdapter adapter;
	private final int position;

	PlayerCheckedListener(RankingAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		((RankingPlayer) adapter.rankList.get(position)).checked = isChecked;
	}
}
