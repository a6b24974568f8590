/*
 * Shows a short no-SIM-card toast on the shared static activity; the game argument is ignored.
 */
package com.rendabex.sdk.module.launch;

import android.widget.Toast;

final class NoSimCardToast implements Runnable {
	NoSimCardToast(RendaBexInterface game) {
	}

	public final void run() {
		Toast.makeText(RendaBexInterface.activity, "无sim卡，请检测!", Toast.LENGTH_SHORT)
				.show();
	}
}
