/*
 * Handles the yes button of the random charge dialog: it closes dialogs and calls checkSmsQuota
 * with true.
 */
package com.rendabex.sdk.module.launch;

import android.view.View;

final class ConfirmYesClickListener implements View.OnClickListener {
	ConfirmYesClickListener(ConfirmDialogClickListener owner) {
		this.owner = owner;
	}

	public final void onClick(View view) {
		this.owner.game.dismissDialogs();
		this.owner.game.checkSmsQuota(true);
	}

	private ConfirmDialogClickListener owner;
}
