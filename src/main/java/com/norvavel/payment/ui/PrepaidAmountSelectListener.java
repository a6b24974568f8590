/*
 * Applies a selected prepaid card option. It copies the chosen CardTypeItem's type, amount and
 * price into TomPayPrepaidCardUI and shows a summary message. The position indexes
 * TomPaymentStartup.productInfo.cardTypes directly, so the adapter view's rows must follow that
 * list's order.
 */
package com.norvavel.payment.ui;

import android.view.View;
import android.widget.AdapterView;

import com.norvavel.pkgamepayment.TomPaymentStartup;
import com.norvavel.pkgamepayment.components.TomPayPrepaidCardUI;

public final class PrepaidAmountSelectListener implements AdapterView.OnItemSelectedListener {

	@Override
	public final void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
		TomPayPrepaidCardUI.setCardType(ui, ((CardTypeItem) TomPaymentStartup.productInfo.cardTypes.get(position)).type);
		TomPayPrepaidCardUI.setAccountName(ui, ((CardTypeItem) TomPaymentStartup.productInfo.cardTypes.get(position)).amount);
		TomPayPrepaidCardUI.setTomPayMoney(ui, ((CardTypeItem) TomPaymentStartup.productInfo.cardTypes.get(position)).price);
		// The amount is parsed as an integer and divided by 100 with integer division: "5000"
		// shows 50 and "1050" shows 10. A non-numeric amount throws NumberFormatException.
		TomPayPrepaidCardUI.getMessageView(ui).setText("充值" + Integer.parseInt(((CardTypeItem) TomPaymentStartup.productInfo.cardTypes.get(position)).amount) / 100 + "元,获得" + ((CardTypeItem) TomPaymentStartup.productInfo.cardTypes.get(position)).price + TomPaymentStartup.productInfo.unit + ".\n最终获得" + TomPaymentStartup.productInfo.unit + "的数量将以你实际支付的RMB金额为准");
		TomPayPrepaidCardUI.getMessageView(ui).setVisibility(View.VISIBLE);
	}

	@Override
	public final void onNothingSelected(AdapterView<?> adapterView) {
	}
	
	private TomPayPrepaidCardUI ui;
	
	public PrepaidAmountSelectListener(TomPayPrepaidCardUI ui){
		this.ui = ui;
	}
	
}
