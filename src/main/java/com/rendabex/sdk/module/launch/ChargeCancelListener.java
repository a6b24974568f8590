package com.rendabex.sdk.module.launch;

import android.content.DialogInterface;

/**
 * The charge dialog was cancelled (Back): the purchase ends unpaid.
 */
final class ChargeCancelListener implements DialogInterface.OnCancelListener {
	private RendaBexInterface game;

	ChargeCancelListener(RendaBexInterface game) {
		this.game = game;
	}

	public final void onCancel(DialogInterface dialog) {
		game.onChargeCancelled();
	}
}
