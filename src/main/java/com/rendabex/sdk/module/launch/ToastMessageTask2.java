/*
 * Shows the message given at construction as a short toast on the shared static activity; the game
 * argument is ignored.
 */
package com.rendabex.sdk.module.launch;

import android.widget.Toast;

final class ToastMessageTask2 implements Runnable {
	private final String message;

	ToastMessageTask2(RendaBexInterface game, String message) {
		this.message = message;
	}

	public final void run() {
		Toast.makeText(RendaBexInterface.activity, message, Toast.LENGTH_SHORT).show();
	}
}
