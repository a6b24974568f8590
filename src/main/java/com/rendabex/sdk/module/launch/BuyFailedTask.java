/*
 * Ends a purchase as failed: closes dialogs, shows a failure toast and reports false with an empty
 * tag to the game's buyPropListener, which must already be set.
 */
package com.rendabex.sdk.module.launch;

import android.widget.Toast;

final class BuyFailedTask implements Runnable {
	private RendaBexInterface game;

	BuyFailedTask(RendaBexInterface game) {
		this.game = game;
	}

	public final void run() {
		this.game.dismissDialogs();
		Toast.makeText(RendaBexInterface.activity, "购买失败", Toast.LENGTH_SHORT).show();
		game.buyPropListener.onBuyPropResultListener(false, "");
	}
}
