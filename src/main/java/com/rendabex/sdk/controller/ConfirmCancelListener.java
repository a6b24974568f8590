/*
 * Click handler for a confirm dialog's cancel button; it only calls closeDialog on the controller.
 */
package com.rendabex.sdk.controller;

import android.view.View;

/**
 * Closes a confirm dialog without acting.
 */
final class ConfirmCancelListener implements View.OnClickListener {
	private ActivityController controller;

	ConfirmCancelListener(ActivityController controller) {
		this.controller = controller;
	}

	@Override
	public final void onClick(View v) {
		controller.closeDialog();
	}
}
