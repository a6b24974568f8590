/*
 * Checks the SIM card before a payment option can proceed. With a SIM state other than 5, it shows
 * a toast saying no SIM is inserted and reports code 2. Otherwise it opens FinalPayUI with
 * "0x99000003", the payment info and the callback.
 */
package com.norvavel.payment.ui;

import android.view.View;

import com.norvavel.pkgamepayment.PayCallback;
import com.norvavel.pkgamepayment.components.TomPaySelectPaymentUI;

public final class SimCheckClickListener implements View.OnClickListener {

	@Override
	public final void onClick(View view) {
		if (5 != ui.telephonyManager.getSimState()) {
			PayResult.showToast(ui.activity, "手机尚未插入SIM卡，请插入SIM卡后重试。");
			PayCallback callback = TomPaySelectPaymentUI.getCallback(ui);
			TomPaySelectPaymentUI.getPaymentInfo(ui).getPosition();
			TomPaySelectPaymentUI.getPaymentInfo(ui).getRendaBexInfo();
			callback.onError(2);
		} else {
			FinalPayUI.getInstance(ui.activity).onCreate("0x99000003", TomPaySelectPaymentUI.getPaymentInfo(ui), TomPaySelectPaymentUI.getCallback(ui));
		}
	}
	
	private TomPaySelectPaymentUI ui;
	
	public SimCheckClickListener(TomPaySelectPaymentUI ui){
		this.ui = ui;
	}
	
}
