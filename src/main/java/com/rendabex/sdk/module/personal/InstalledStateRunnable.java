/*
 * Runnable that marks a game INSTALLED through the activity's updateGameState. Unlike the
 * download-state runnables, it passes only the game id.
 */
package com.rendabex.sdk.module.personal;

import com.rendabex.sdk.module.rendabex.HotGameInfo;

final class InstalledStateRunnable implements Runnable {
	private PersonalActivity activity;
	private final String gameId;

	InstalledStateRunnable(PersonalActivity activity, final String gid) {
		this.activity = activity;
		this.gameId = gid;
	}

	@Override
	public final void run() {
		this.activity.updateGameState(HotGameInfo.INSTALLED, this.gameId);
	}
}
