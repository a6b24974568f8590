/*
 * Swaps the open dialogs for the random charge dialog, wiring its yes and no buttons to listeners
 * that reach the game through this object.
 */
package com.rendabex.sdk.module.launch;

import android.view.View;

final class ConfirmDialogClickListener implements View.OnClickListener {
	ConfirmDialogClickListener(RendaBexInterface game) {
		this.game = game;
	}

	public final void onClick(View view) {
		this.game.dismissDialogs();
		this.game.showChargeDialogRandom(new ConfirmYesClickListener(this),
				new ConfirmNoClickListener(this));
	}

	final RendaBexInterface game;
}
