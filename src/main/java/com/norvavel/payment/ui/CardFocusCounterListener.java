package com.norvavel.payment.ui;

import android.view.View;

import com.norvavel.pkgamepayment.components.TomPayJWYKTCardUI;

/**
 * Adds one to the game card screen's password focus counter on every focus change.
 */
public final class CardFocusCounterListener implements View.OnFocusChangeListener {

	private TomPayJWYKTCardUI ui;

	public CardFocusCounterListener(TomPayJWYKTCardUI ui) {
		this.ui = ui;
	}

	@Override
	public final void onFocusChange(View view, boolean focused) {
		TomPayJWYKTCardUI.setReturnCodeValue(ui, TomPayJWYKTCardUI.getReturnCodeValue(ui) + 1);
	}
}
