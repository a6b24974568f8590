/*
 * Opens the Alipay selection screen when its view is clicked. It passes on the payment info,
 * callback and pay key that it reads from the TomPaySelectPaymentUI given at construction.
 */
package com.norvavel.payment.ui;

import android.view.View;

import com.norvavel.pkgamepayment.components.TomPayAlipay_SelectUI;
import com.norvavel.pkgamepayment.components.TomPaySelectPaymentUI;

public final class AlipaySelectClickListener implements View.OnClickListener {

	@Override
	public final void onClick(View view) {
		TomPayAlipay_SelectUI.getInstance(ui.activity).onCreate(TomPaySelectPaymentUI.getPaymentInfo(ui), TomPaySelectPaymentUI.getCallback(ui), TomPaySelectPaymentUI.getPayKey(ui));
	}
	
	private TomPaySelectPaymentUI ui;
	
	public AlipaySelectClickListener(TomPaySelectPaymentUI ui){
		this.ui = ui;
	}
	
}
