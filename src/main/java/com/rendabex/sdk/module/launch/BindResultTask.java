package com.rendabex.sdk.module.launch;

/**
 * Hands the bind result to the bind listener on the UI thread.
 */
final class BindResultTask implements Runnable {
	private RendaBexInterface game;
	private final boolean success;

	BindResultTask(RendaBexInterface game, boolean success) {
		this.game = game;
		this.success = success;
	}

	public final void run() {
		game.onBindResult(success);
	}
}
