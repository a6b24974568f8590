package com.norvavel.payment.ui;

import android.view.View;

import com.norvavel.pkgamepayment.components.TomPayJWYKTCardUI;

/**
 * Checks the game card number length on every second focus change (the counter rises on both
 * gaining and losing focus). A JWYKT card (type "22") has 16 digits.
 */
public final class CardNumberFocusListener implements View.OnFocusChangeListener {

	private TomPayJWYKTCardUI ui;

	public CardNumberFocusListener(TomPayJWYKTCardUI ui) {
		this.ui = ui;
	}

	@Override
	public final void onFocusChange(View view, boolean focused) {
		TomPayJWYKTCardUI.setOrderStatusCode(ui, TomPayJWYKTCardUI.getOrderStatusCode(ui) + 1);
		if (TomPayJWYKTCardUI.getOrderStatusCode(ui) % 2 == 0 && "22".equals(TomPayJWYKTCardUI.getCardType(ui))
				&& TomPayJWYKTCardUI.getCardNumberEdit(ui).getText().toString().length() != 16) {
			PayResult.showToast(ui.activity, "骏网一卡通卡号位数不对，请核对");
		}
	}
}
