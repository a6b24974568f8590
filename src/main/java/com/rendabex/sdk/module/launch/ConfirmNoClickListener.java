/*
 * Handles the no button of the random charge dialog by closing dialogs and showing the charge
 * reminder dialog; unlike the bind flow's no button, it attaches no mission-message listener.
 */
package com.rendabex.sdk.module.launch;

import android.view.View;

final class ConfirmNoClickListener implements View.OnClickListener {
	ConfirmNoClickListener(ConfirmDialogClickListener owner) {
		this.owner = owner;
	}

	public final void onClick(View view) {
		this.owner.game.dismissDialogs();
		this.owner.game.showDialogView(this.owner.game.chargeTitle,
				this.owner.game.chargingRemindDialog, null, null, null, null,
				true);
	}

	private ConfirmDialogClickListener owner;
}
