/*
 * Runnable that shows the error text of a failed share request as a short toast, using the
 * controller as context.
 */
package com.rendabex.sdk.controller;

import android.widget.Toast;

/**
 * Shows why a share could not be sent.
 */
final class ShareErrorTask implements Runnable {
	private ActivityController controller;
	private final String message;

	ShareErrorTask(ActivityController controller, String message) {
		this.controller = controller;
		this.message = message;
	}

	@Override
	public final void run() {
		Toast.makeText(controller, message, Toast.LENGTH_SHORT).show();
	}
}
