/*
 * Consumes the Back key on a dialog by closing the controller's dialog and passing itself to
 * ActivityController.clearDialogKeyListener.
 */
package com.rendabex.sdk.controller;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Back closes the dialog and drops its key listener.
 */
final class BackKeyListener implements DialogInterface.OnKeyListener {
	private ActivityController controller;

	BackKeyListener(ActivityController controller) {
		this.controller = controller;
	}

	@Override
	public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		// Returning false for any other key leaves it to the dialog's default handling.
		if (keyCode != KeyEvent.KEYCODE_BACK) {
			return false;
		}
		controller.closeDialog();
		ActivityController.clearDialogKeyListener(controller, this);
		return true;
	}
}
