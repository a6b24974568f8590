/*
 * Closes the game's dialogs first, then shows the no-SIM-card toast for Toast.LENGTH_LONG instead
 * of the short length.
 */
package com.rendabex.sdk.module.launch;

import android.widget.Toast;

final class NoSimCardToastLong implements Runnable {
	private RendaBexInterface game;

	NoSimCardToastLong(RendaBexInterface game) {
		this.game = game;
	}

	public final void run() {
		this.game.dismissDialogs();
		Toast.makeText(RendaBexInterface.activity, "无sim卡，请检测!",
				Toast.LENGTH_LONG).show();
	}
}
