package com.rendabex.sdk.controller;

import android.view.View;

import com.norvavel.pkgamepayment.components.TomPayAlipay_SelectUI;
import com.rendabex.sdk.controller.other.ClientCmdRecorderAction;

/**
 * "Alipay" in the charging dialog: the user picks an amount and buys beans through the Alipay pay screen.
 */
final class AlipayClickListener implements View.OnClickListener {
	private ActivityController controller;

	AlipayClickListener(ActivityController controller) {
		this.controller = controller;
	}

	@Override
	public final void onClick(View v) {
		String callbackUrl = ChargePayCallback.start(controller, ClientCmdRecorderAction.CODE_PREPAID_ALIPAY);
		TomPayAlipay_SelectUI.getInstance(controller).onCreate(controller.mPaymentInfo, controller.mPayCallback, callbackUrl);
	}
}
