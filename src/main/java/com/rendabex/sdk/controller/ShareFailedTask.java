/*
 * Runnable that shows the server's refusal message for a share as a short toast, with the
 * controller as the toast's context.
 */
package com.rendabex.sdk.controller;

import android.widget.Toast;

/**
 * Shows the server's refusal of a share.
 */
final class ShareFailedTask implements Runnable {
	private ActivityController controller;
	private final String message;

	ShareFailedTask(ActivityController controller, String message) {
		this.controller = controller;
		this.message = message;
	}

	@Override
	public final void run() {
		Toast.makeText(controller, message, Toast.LENGTH_SHORT).show();
	}
}
