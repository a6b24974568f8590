/*
 * Opens the TomPayJWYKTCardUI card screen on click. It passes on the payment info, callback and
 * pay key taken from the TomPaySelectPaymentUI supplied at construction.
 */
package com.norvavel.payment.ui;

import android.view.View;

import com.norvavel.pkgamepayment.components.TomPayJWYKTCardUI;
import com.norvavel.pkgamepayment.components.TomPaySelectPaymentUI;

public final class JwyktCardClickListener implements View.OnClickListener {

	@Override
	public final void onClick(View view) {
		TomPayJWYKTCardUI.getInstance(ui.activity).onCreate(TomPaySelectPaymentUI.getPaymentInfo(ui), TomPaySelectPaymentUI.getCallback(ui), TomPaySelectPaymentUI.getPayKey(ui));
	}
	
	private TomPaySelectPaymentUI ui;
	
	public JwyktCardClickListener(TomPaySelectPaymentUI ui){
		this.ui = ui;
	}

}
