/*
 * Runnable posted to show the server's refusal text as a short toast, with the controller as the
 * toast's context.
 */
package com.rendabex.sdk.controller;

import android.widget.Toast;

/**
 * Shows the server's refusal of the cost check.
 */
final class CostInfoFailedTask implements Runnable {
	private ActivityController controller;
	private final String message;

	CostInfoFailedTask(ActivityController controller, String message) {
		this.controller = controller;
		this.message = message;
	}

	@Override
	public final void run() {
		Toast.makeText(controller, message, Toast.LENGTH_SHORT).show();
	}
}
