/*
 * Shows a short toast saying no SMS needs to be sent; the game argument is not stored.
 */
package com.rendabex.sdk.module.launch;

import android.widget.Toast;

final class SmsNotNeededToast implements Runnable {
	SmsNotNeededToast(RendaBexInterface game) {
	}

	public final void run() {
		Toast.makeText(RendaBexInterface.activity, "不需要发送短信", Toast.LENGTH_SHORT)
				.show();
	}
}
