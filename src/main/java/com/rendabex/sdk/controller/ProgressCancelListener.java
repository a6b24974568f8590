package com.rendabex.sdk.controller;

import android.content.DialogInterface;

/**
 * A cancelled progress dialog drops the request it waits for.
 */
final class ProgressCancelListener implements DialogInterface.OnCancelListener {
	private ActivityController controller;

	ProgressCancelListener(ActivityController controller) {
		this.controller = controller;
	}

	@Override
	public final void onCancel(DialogInterface dialog) {
		controller.releaseNetAction();
	}
}
