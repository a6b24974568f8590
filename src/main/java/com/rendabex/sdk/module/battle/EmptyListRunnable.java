package com.rendabex.sdk.module.battle;

import com.rendabex.sdk.util.res.Strings;

/**
 * Posted when a page of the user's battles comes back empty: the loading dialog closes and the
 * footer tells that no battle has arrived.
 */
final class EmptyListRunnable implements Runnable {
	private MyBattleActivity activity;

	EmptyListRunnable(MyBattleActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		this.activity.closeDialog();
		if (this.activity.footerLayout != null) {
			this.activity.footerLayout.showErrorMessage(Strings.EMPTY_CHALLENGE_LETTER);
		}
	}
}
