/*
 * Treats cancelling the payment selection dialog as the user backing out. It dismisses the pay
 * dialog held by TomPaySelectPaymentUI and reports code 2 through the payment callback, the same
 * code the other cancel paths use.
 */
package com.norvavel.payment.ui;

import android.content.DialogInterface;

import com.norvavel.pkgamepayment.PayCallback;
import com.norvavel.pkgamepayment.components.TomPaySelectPaymentUI;

public final class PaymentCancelListener implements DialogInterface.OnCancelListener {

	@Override
	public final void onCancel(DialogInterface dialog) {
		TomPaySelectPaymentUI.getPayDialog(ui).dismiss();
		PayCallback callback = TomPaySelectPaymentUI.getCallback(ui);
		TomPaySelectPaymentUI.getPaymentInfo(ui).getPosition();
		TomPaySelectPaymentUI.getPaymentInfo(ui).getRendaBexInfo();
		callback.onError(2);
	}
	
	private TomPaySelectPaymentUI ui;
	
	public PaymentCancelListener(TomPaySelectPaymentUI ui){
		this.ui = ui;
	}
	
}
