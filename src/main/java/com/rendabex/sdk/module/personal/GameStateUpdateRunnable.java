package com.rendabex.sdk.module.personal;

/**
 * Shows the game list again, with the states computed for the user now shown.
 */
final class GameStateUpdateRunnable implements Runnable {
	private PersonalActivity activity;

	GameStateUpdateRunnable(PersonalActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		this.activity.refreshGameList(this.activity.userId);
	}
}
