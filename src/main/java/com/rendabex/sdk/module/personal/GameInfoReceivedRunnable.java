package com.rendabex.sdk.module.personal;

import com.rendabex.sdk.controller.game.GameInfoMessage;

/**
 * Shows the detail dialog of the game whose information arrived.
 */
final class GameInfoReceivedRunnable implements Runnable {
	private PersonalActivity activity;
	private final GameInfoMessage message;

	GameInfoReceivedRunnable(PersonalActivity activity, GameInfoMessage message) {
		this.activity = activity;
		this.message = message;
	}

	@Override
	public final void run() {
		this.activity.showGameDetail(this.message.getGameInfo());
	}
}
