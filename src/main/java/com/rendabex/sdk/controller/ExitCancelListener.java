package com.rendabex.sdk.controller;

import android.view.View;

/**
 * Stays in the arena: the exit dialog closes.
 */
final class ExitCancelListener implements View.OnClickListener {
	private ActivityController controller;

	ExitCancelListener(ActivityController controller) {
		this.controller = controller;
	}

	@Override
	public final void onClick(View v) {
		controller.closeDialog();
	}
}
