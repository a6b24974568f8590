package com.rendabex.sdk.module.rendabex;

/**
 * Shows the game-info dialog once the details have arrived.
 */
final class GameInfoReadyRunnable implements Runnable {
	private RendaBexActivity activity;
	private final GameDetailInfo gameInfo;

	GameInfoReadyRunnable(RendaBexActivity activity, GameDetailInfo gameInfo) {
		this.activity = activity;
		this.gameInfo = gameInfo;
	}

	@Override
	public final void run() {
		activity.gameInfoReceived(gameInfo);
	}
}
