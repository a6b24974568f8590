/*
 * Opens the personal page of the ranking row whose head was tapped. The position is fixed when the
 * listener is made, so a recycled row showing another player needs a new listener.
 */
package com.rendabex.sdk.module.rankinglist;

import android.content.Intent;
import android.view.View;

import com.rendabex.sdk.module.personal.PersonalActivity;

/**
 * A head icon opens that player's personal page.
 */
final class HeadIconClickListener implements View.OnClickListener {
	private RankingAdapter adapter;
	private final int position;

	HeadIconClickListener(RankingAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(adapter.context, PersonalActivity.class);
		intent.putExtra("vid", ((RankingPlayer) adapter.rankList.get(position)).uid);
		adapter.context.startActivity(intent);
	}
}
