package com.rendabex.sdk.controller;

import android.view.View;

/**
 * Mission 48 in the charging dialog: after the notice, one message binds the phone number.
 */
final class BindClickListener implements View.OnClickListener {
	private ActivityController controller;

	BindClickListener(ActivityController controller) {
		this.controller = controller;
	}

	@Override
	public final void onClick(View v) {
		controller.showBindDialog(view -> controller.startBindPhone(), new ConfirmCancelListener(controller));
	}
}
