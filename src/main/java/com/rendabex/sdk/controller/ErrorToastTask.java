/*
 * Runnable that shows a request's error text as a short toast, posted to the UI thread, e.g. while
 * a message is still sending.
 */
package com.rendabex.sdk.controller;

import android.widget.Toast;

/**
 * Shows a request error.
 */
final class ErrorToastTask implements Runnable {
	private ActivityController controller;
	private final String message;

	ErrorToastTask(ActivityController controller, String message) {
		this.controller = controller;
		this.message = message;
	}

	@Override
	public final void run() {
		Toast.makeText(controller, message, Toast.LENGTH_SHORT).show();
	}
}
