/*
 * Counts focus changes of a view by adding one to the balance status kept on TomPayPrepaidCardUI
 * each time focus is gained or lost.
 */
package com.norvavel.payment.ui;

import android.view.View;

import com.norvavel.pkgamepayment.components.TomPayPrepaidCardUI;

public final class FocusCountListener implements View.OnFocusChangeListener {

	@Override
	public final void onFocusChange(View view, boolean focused) {
		TomPayPrepaidCardUI.setBalanceStatus(ui, TomPayPrepaidCardUI.getBalanceStatus(ui)+1);
		TomPayPrepaidCardUI.getBalanceStatus(ui);
	}

	private TomPayPrepaidCardUI ui;
	
	public FocusCountListener(TomPayPrepaidCardUI ui){
		this.ui = ui;
	}
	
}
