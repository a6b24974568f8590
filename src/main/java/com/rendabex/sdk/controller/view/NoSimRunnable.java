/*
 * Runnable that closes whatever progress indicator the share flow opened, then shows a short
 * toast. ShareSmsListener posts it to the UI thread from onPrepare.
 */
package com.rendabex.sdk.controller.view;

import android.widget.Toast;

import com.rendabex.sdk.controller.ActivityController;
import com.rendabex.sdk.module.launch.RendaBexInterface;

final class NoSimRunnable implements Runnable {
	private ShareSmsListener callback;

	NoSimRunnable(ShareSmsListener callback) {
		this.callback = callback;
	}

	@Override
	public final void run() {

		// Progress is shown either through an ActivityController host or through
		// RendaBexInterface, so it is closed through the same choice.
		if (callback.dialog.getContext() instanceof ActivityController) {
			((ActivityController) callback.dialog.getContext()).dismissProgress();
		} else {
			RendaBexInterface.getInstance(callback.dialog.getContext()).dismissDialogs();
		}

		Toast.makeText(callback.dialog.context, "无sim卡，请检测!", Toast.LENGTH_SHORT).show();
	}
}
