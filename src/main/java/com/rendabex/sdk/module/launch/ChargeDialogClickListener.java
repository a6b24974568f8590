/*
 * Replaces the open dialogs with the bind dialog, giving its yes and no buttons listeners that
 * reach the game through this object's game field.
 */
package com.rendabex.sdk.module.launch;

import android.view.View;

final class ChargeDialogClickListener implements View.OnClickListener {
	final RendaBexInterface game;

	ChargeDialogClickListener(RendaBexInterface game) {
		this.game = game;
	}

	public final void onClick(View view) {
		this.game.dismissDialogs();
		this.game.showBindDialog(new ChargeYesClickListener(this),
				new ChargeNoClickListener(this));
	}
}
