package com.rendabex.sdk.controller;

import android.view.View;

import com.norvavel.pkgamepayment.TomPaymentInfo;
import com.norvavel.pkgamepayment.TomPaymentStartup;
import com.norvavel.pkgamepayment.components.TomPayAlipay_SelectUI;
import com.rendabex.sdk.controller.other.ClientCmdRecorderAction;
import com.rendabex.sdk.util.Utility;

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
		controller.closeDialog();
		TomPaymentStartup.Tompay4PKInit();
		controller.mPaymentInfo = new TomPaymentInfo(controller, 0, "TOM_T");
		controller.mPayCallback = new ChargePayCallback(controller, ClientCmdRecorderAction.CODE_PREPAID_ALIPAY);
		String callbackUrl = "http://g.payserver.example/cogame/v04/addgold_v04.jsp?uid=" + Utility.getUid() + "&p=2"
				+ "&v=" + Utility.getSdkVersion();
		TomPayAlipay_SelectUI.getInstance(controller).onCreate(controller.mPaymentInfo, controller.mPayCallback, callbackUrl);
	}
}
