/*
 * Closes the game's dialogs, then shows a short recharge-failed toast on the shared static
 * activity.
 */
package com.rendabex.sdk.module.launch;

import android.widget.Toast;

final class RechargeFailedTask implements Runnable {
	private RendaBexInterface game;

	RechargeFailedTask(RendaBexInterface game) {
		this.game = game;
	}

	public final void run() {
		this.game.dismissDialogs();
		Toast.makeText(RendaBexInterface.activity, "充值失败", Toast.LENGTH_SHORT).show();
	}
}
