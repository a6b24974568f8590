/*
 * Handles a click that skips the purchase screen: it closes dialogs, reports the SMS payment, then
 * tells buyPropListener the purchase succeeded with an empty tag.
 */
package com.rendabex.sdk.module.launch;

import android.view.View;

final class SkipBuyClickListener implements View.OnClickListener {
	private RendaBexInterface game;

	SkipBuyClickListener(RendaBexInterface game) {
		this.game = game;
	}

	public final void onClick(View view) {
		this.game.dismissDialogs();
		this.game.reportSmsPayment();
		this.game.buyPropListener.onBuyPropResultListener(true, "");
	}
}
