package com.norvavel.payment.ui;

import android.view.View;

import com.norvavel.pkgamepayment.components.TomPayPrepaidCardUI;
import com.norvavel.pkgamepayment.components.TomPaySelectPaymentUI;

/**
 * Opens the prepaid card screen with the payment info, callback and pay key of the selection
 * screen.
 */
public final class PrepaidCardClickListener implements View.OnClickListener {

	@Override
	public final void onClick(View view) {
		TomPayPrepaidCardUI.getInstance(ui.activity).onCreate(TomPaySelectPaymentUI.getPaymentInfo(ui), TomPaySelectPaymentUI.getCallback(ui), TomPaySelectPaymentUI.getPayKey(ui));
	}
	
	private TomPaySelectPaymentUI ui;
	
	public PrepaidCardClickListener(TomPaySelectPaymentUI ui){
		this.ui = ui;
	}
	
}
