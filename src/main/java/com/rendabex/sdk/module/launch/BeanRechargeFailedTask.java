/*
 * Closes the game's dialogs, then shows a short bean-recharge failure toast on the shared static
 * activity.
 */
package com.rendabex.sdk.module.launch;

import android.widget.Toast;

final class BeanRechargeFailedTask implements Runnable {
	private RendaBexInterface game;

	BeanRechargeFailedTask(RendaBexInterface game) {
		this.game = game;
	}

	public final void run() {
		this.game.dismissDialogs();
		Toast.makeText(RendaBexInterface.activity, "充豆失败", Toast.LENGTH_SHORT).show();
	}
}
