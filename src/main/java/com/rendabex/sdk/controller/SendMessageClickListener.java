package com.rendabex.sdk.controller;

import android.view.View;

/**
 * "Charge by SMS": after the tariff notice, the charge messages go out within the daily limit.
 */
final class SendMessageClickListener implements View.OnClickListener {
	private ActivityController controller;

	SendMessageClickListener(ActivityController controller) {
		this.controller = controller;
	}

	@Override
	public final void onClick(View v) {
		controller.showRechargeDialog(view -> controller.sendSmsByLimit(), new ConfirmCancelListener(controller));
	}
}
