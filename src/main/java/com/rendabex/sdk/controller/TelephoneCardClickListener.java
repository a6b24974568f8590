package com.rendabex.sdk.controller;

import android.view.View;

import com.norvavel.pkgamepayment.TomPaymentInfo;
import com.norvavel.pkgamepayment.TomPaymentStartup;
import com.norvavel.pkgamepayment.components.TomPayPrepaidCardUI;
import com.rendabex.sdk.controller.other.ClientCmdRecorderAction;
import com.rendabex.sdk.util.Utility;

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
		controller.closeDialog();
		TomPaymentStartup.Tompay4PKInit();
		controller.mPaymentInfo = new TomPaymentInfo(controller, 0, "TOM_T");
		controller.mPayCallback = new ChargePayCallback(controller, ClientCmdRecorderAction.CODE_PREPAID_CARD);
		String callbackUrl = "http://g.payserver.example/cogame/v04/addgold_v04.jsp?uid=" + Utility.getUid() + "&p=2"
				+ "&v=" + Utility.getSdkVersion();
		TomPayPrepaidCardUI.getInstance(controller).onCreate(controller.mPaymentInfo, controller.mPayCallback, callbackUrl);
	}
}
