/*
 * Starts a details request when a hot-list row is tapped. The progress message shows first. Then a
 * GameStatusRequest is built from the game's id, unique code and package name, and executed.
 */
package com.rendabex.sdk.module.rendabex;

import android.view.View;
import android.widget.AdapterView;

import com.rendabex.sdk.controller.game.GameStatusRequest;

/**
 * A tap on a hot-list row asks for the game's details; gameInfoReceived then shows them.
 */
final class HotItemClickListener implements AdapterView.OnItemClickListener {
	private RendaBexActivity activity;

	HotItemClickListener(RendaBexActivity activity) {
		this.activity = activity;
	}

	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		// The tapped position indexes the static hot list directly, so that list must be the one
		// backing the rows.
		HotGameInfo game = (HotGameInfo) RendaBexActivity.myHotGameList.get(position);
		activity.showProgress("正在加载...");
		GameStatusRequest request = new GameStatusRequest(activity);
		request.setGameId(game.getGameId());
		request.setGunIqCode(game.getGunIqCode());
		request.setPackageName(game.getPackageName());
		request.execute();
	}
}
