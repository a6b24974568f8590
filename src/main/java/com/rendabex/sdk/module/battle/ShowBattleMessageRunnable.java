package com.rendabex.sdk.module.battle;

import com.rendabex.sdk.util.Tool;

/**
 * Shows the error of a battle-list request as a toast.
 */
final class ShowBattleMessageRunnable implements Runnable {
	private final String message;

	ShowBattleMessageRunnable(MyBattleActivity activity, String message) {
		this.message = message;
	}

	@Override
	public final void run() {
		Tool.showToast(this.message);
	}
}
