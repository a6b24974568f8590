/*
 * Runnable that shows the server's refusal to start a battle as a short toast, taking the text
 * from the result's errorMessage field.
 */
package com.rendabex.sdk.controller;

import android.widget.Toast;

import com.rendabex.sdk.controller.battle.StartBattleResult;

/**
 * Shows the server's refusal to start a battle.
 */
final class StartBattleFailedTask implements Runnable {
	private ActivityController controller;
	/**
	 * The whole result is kept, but only errorMessage is read when the task runs.
	 */
	private final StartBattleResult result;

	StartBattleFailedTask(ActivityController controller, StartBattleResult result) {
		this.controller = controller;
		this.result = result;
	}

	@Override
	public final void run() {
		Toast.makeText(controller, result.errorMessage, Toast.LENGTH_SHORT).show();
	}
}
