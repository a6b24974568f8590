/*
 * Runnable that shows the error text of a failed start-battle request as a short toast, with the
 * controller as the toast's context.
 */
package com.rendabex.sdk.controller;

import android.widget.Toast;

/**
 * Shows why a battle could not be started.
 */
final class StartBattleErrorTask implements Runnable {
	private ActivityController controller;
	private final String message;

	StartBattleErrorTask(ActivityController controller, String message) {
		this.controller = controller;
		this.message = message;
	}

	@Override
	public final void run() {
		Toast.makeText(controller, message, Toast.LENGTH_SHORT).show();
	}
}
