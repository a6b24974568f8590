package com.rendabex.sdk.controller;

import android.widget.Toast;

/**
 * The phone cannot be bound without a SIM card.
 */
final class BindNoSimTask implements Runnable {
	private ActivityController controller;

	BindNoSimTask(ActivityController controller) {
		this.controller = controller;
	}

	@Override
	public final void run() {
		controller.closeDialog();
		Toast.makeText(controller, "无sim卡，请检测!", Toast.LENGTH_SHORT).show();
	}
}
