/*
 * Opens the YINLIAN product selection screen on click. It passes on the payment info, callback and
 * pay key taken from the TomPaySelectPaymentUI supplied at construction.
 */
package com.norvavel.payment.ui;

import android.view.View;

import com.norvavel.pkgamepayment.components.TomPaySelectPaymentUI;
import com.norvavel.pkgamepayment.components.TomPayYINLIAN_SelectUI;

public final class YinlianSelectClickListener implements View.OnClickListener {

	@Override
	public final void onClick(View view) {
		TomPayYINLIAN_SelectUI.getInstance(ui.activity).onCreate(TomPaySelectPaymentUI.getPaymentInfo(ui), TomPaySelectPaymentUI.getCallback(ui), TomPaySelectPaymentUI.getPayKey(ui));
	}

	private TomPaySelectPaymentUI ui;
	
	public YinlianSelectClickListener(TomPaySelectPaymentUI ui){
		this.ui = ui;
	}
	
}
