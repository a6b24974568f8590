package com.rendabex.sdk.controller;

import android.widget.Toast;

/**
 * The charge message cannot be sent without a SIM card.
 */
final class SendNoSimTask implements Runnable {
	private ActivityController controller;

	SendNoSimTask(ActivityController controller) {
		this.controller = controller;
	}

	@Override
	public final void run() {
		controller.closeDialog();
		Toast.makeText(controller, "无sim卡，请检测!", Toast.LENGTH_SHORT).show();
	}
}
