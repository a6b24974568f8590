package com.rendabex.sdk.controller;

import android.view.View;

import com.rendabex.sdk.controller.other.ClientCmdRecorderAction;

/**
 * Leaves the arena: the exit is recorded (c01), cached images are dropped and every SDK screen
 * closes.
 */
final class ExitConfirmListener implements View.OnClickListener {
	private ActivityController controller;

	ExitConfirmListener(ActivityController controller) {
		this.controller = controller;
	}

	@Override
	public final void onClick(View v) {
		controller.closeDialog();
		ClientCmdRecorderAction action = new ClientCmdRecorderAction(null, ClientCmdRecorderAction.CODE_EXIT_APP, "");
		action.setSource(controller.getClassKey());
		action.execute();
		ActivityController.clearImageCache(controller);
		ActivityManager.finishAll();
	}
}
