/*
 * Opens the Tencent product selection screen on click. It passes on the payment info, callback and
 * pay key taken from the TomPaySelectPaymentUI supplied at construction.
 */
package com.norvavel.payment.ui;

import android.view.View;

import com.norvavel.pkgamepayment.components.TomPaySelectPaymentUI;
import com.norvavel.pkgamepayment.components.TomPayTencent_SelectUI;

public final class TencentSelectClickListener implements View.OnClickListener {

	@Override
	public final void onClick(View view) {
		TomPayTencent_SelectUI.getInstance(ui.activity).onCreate(TomPaySelectPaymentUI.getPaymentInfo(ui), TomPaySelectPaymentUI.getCallback(ui), TomPaySelectPaymentUI.getPayKey(ui));
	}

	private TomPaySelectPaymentUI ui;
	
	public TencentSelectClickListener(TomPaySelectPaymentUI ui){
		this.ui = ui;
	}
	
}
