package com.rendabex.sdk.controller;

import android.view.View;

/**
 * "Later": the notice closes and the next one shows.
 */
final class MissionLaterListener implements View.OnClickListener {
	private ActivityController controller;

	MissionLaterListener(ActivityController controller) {
		this.controller = controller;
	}

	@Override
	public final void onClick(View v) {
		controller.closeDialog();
		controller.showNextMission();
	}
}
