/*
 * Handles the bind dialog's no button by closing dialogs and showing the charge reminder dialog
 * under chargeTitle.
 */
package com.rendabex.sdk.module.launch;

import android.view.View;

final class ChargeNoClickListener implements View.OnClickListener {
	ChargeNoClickListener(ChargeDialogClickListener owner) {
		this.owner = owner;
	}

	public final void onClick(View view) {
		this.owner.game.dismissDialogs();
		this.owner.game.showDialogView(this.owner.game.chargeTitle,
				this.owner.game.chargingRemindDialog, null, null, null, null,
				true);
		// The mission-message listener is attached after showDialogView, on the same
		// chargingRemindDialog instance that was just shown.
		this.owner.game.chargingRemindDialog
				.setOnMissionMsgListener(this.owner.game.missionMsgListener);
	}

	private ChargeDialogClickListener owner;

}
