/*
 * Click handler that buys beans with a prepaid phone card. It readies the payment under the
 * prepaid-card command code, then opens the card payment screen.
 */
package com.rendabex.sdk.controller;

import android.view.View;

import com.norvavel.pkgamepayment.components.TomPayPrepaidCardUI;
import com.rendabex.sdk.controller.other.ClientCmdRecorderAction;

/**
 * "Prepaid phone card" in the charging dialog: beans are bought with a card.
 */
final class TelephoneCardClickListener implements View.OnClickListener {
	private ActivityController controller;

	TelephoneCardClickListener(ActivityController controller) {
		this.controller = controller;
	}

	@Override
	public final void onClick(View v) {
		// This call must come first, since start sets mPaymentInfo and mPayCallback, which the
		// next line hands to the card screen with the returned credit address.
		String callbackUrl = ChargePayCallback.start(controller, ClientCmdRecorderAction.CODE_PREPAID_CARD);
		TomPayPrepaidCardUI.getInstance(controller).onCreate(controller.mPaymentInfo, controller.mPayCallback, callbackUrl);
	}
}
