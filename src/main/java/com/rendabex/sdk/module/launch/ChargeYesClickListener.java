/*
 * Handles the bind dialog's yes button by closing the dialogs and asking the game to send the bind
 * SMS.
 */
package com.rendabex.sdk.module.launch;

import android.view.View;

final class ChargeYesClickListener implements View.OnClickListener {
	ChargeYesClickListener(ChargeDialogClickListener owner) {
		this.owner = owner;
	}

	public final void onClick(View view) {
		this.owner.game.dismissDialogs();
		this.owner.game.sendBindSms();
	}

	private ChargeDialogClickListener owner;
}
