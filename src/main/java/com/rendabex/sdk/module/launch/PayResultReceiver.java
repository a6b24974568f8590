/*
 * Forwards a broadcast's result code to the game: -1, the value of Activity.RESULT_OK, calls
 * onSmsSent, and every other code calls onSmsSendFailed.
 */
package com.rendabex.sdk.module.launch;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class PayResultReceiver extends BroadcastReceiver {

	PayResultReceiver(RendaBexInterface game) {
		this.game = game;
	}

	public final void onReceive(Context context, Intent intent) {
		switch(this.getResultCode()) {
		case -1:
			this.game.onSmsSent();
			break;
		default:
			this.game.onSmsSendFailed();
		}

	}

	private RendaBexInterface game;
}
