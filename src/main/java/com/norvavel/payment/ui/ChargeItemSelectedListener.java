package com.norvavel.payment.ui;

import android.view.View;
import android.widget.AdapterView;

import com.norvavel.pkgamepayment.TomPaymentStartup;
import com.norvavel.pkgamepayment.components.TomPayJWYKTCardUI;

/**
 * Takes the chosen game card entry (the spinner lists productInfo.cardTypeItems in order) as the
 * card type, face value and coins of the order, and shows what it buys.
 */
public final class ChargeItemSelectedListener implements AdapterView.OnItemSelectedListener {

	private TomPayJWYKTCardUI ui;

	public ChargeItemSelectedListener(TomPayJWYKTCardUI ui) {
		this.ui = ui;
	}

	@Override
	public final void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
		CardTypeItem item = TomPaymentStartup.productInfo.cardTypeItems.get(position);
		TomPayJWYKTCardUI.setCardType(ui, item.type);
		TomPayJWYKTCardUI.setExtra(ui, item.amount);
		TomPayJWYKTCardUI.setExtraParam(ui, item.price);
		TomPayJWYKTCardUI.getHintView(ui).setText("充值" + Integer.parseInt(item.amount) / 100 + "元,获得" + item.price
				+ TomPaymentStartup.productInfo.unit + ".\n最终获得" + TomPaymentStartup.productInfo.unit
				+ "的数量将以你实际支付的RMB金额为准");
		TomPayJWYKTCardUI.getHintView(ui).setVisibility(View.VISIBLE);
	}

	@Override
	public final void onNothingSelected(AdapterView<?> adapterView) {
	}
}
