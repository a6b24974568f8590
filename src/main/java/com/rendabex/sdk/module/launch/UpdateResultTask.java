package com.rendabex.sdk.module.launch;

/**
 * Hands the update address ("" when there is none) to the update listener on the UI thread.
 */
final class UpdateResultTask implements Runnable {
	private RendaBexInterface game;
	private final String url;

	UpdateResultTask(RendaBexInterface game, String url) {
		this.game = game;
		this.url = url;
	}

	public final void run() {
		game.onUpdateResult(url);
	}
}
