package com.rendabex.sdk.controller;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Back closes the progress dialog and drops the request it waits for.
 */
final class ProgressKeyListener implements DialogInterface.OnKeyListener {
	private ActivityController controller;

	ProgressKeyListener(ActivityController controller) {
		this.controller = controller;
	}

	@Override
	public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		if (keyCode != KeyEvent.KEYCODE_BACK) {
			return false;
		}
		controller.closeDialog();
		controller.releaseNetAction();
		return true;
	}
}
