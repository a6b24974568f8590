package com.rendabex.sdk.controller;

import android.widget.Toast;

/**
 * Shows why the cost check could not be made.
 */
final class CostInfoErrorTask implements Runnable {
	private ActivityController controller;
	private final String message;

	CostInfoErrorTask(ActivityController controller, String message) {
		this.controller = controller;
		this.message = message;
	}

	@Override
	public final void run() {
		Toast.makeText(controller, message, Toast.LENGTH_SHORT).show();
	}
}
