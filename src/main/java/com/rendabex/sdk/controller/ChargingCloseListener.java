package com.rendabex.sdk.controller;

import android.view.View;

/**
 * "Continue" in the charging dialog once the beans suffice: the battle starts.
 */
final class ChargingCloseListener implements View.OnClickListener {
	private ActivityController controller;

	ChargingCloseListener(ActivityController controller) {
		this.controller = controller;
	}

	@Override
	public final void onClick(View v) {
		controller.closeDialog();
		ActivityController.launchGame(controller);
	}
}
