/*
 * Handles choosing a YINLIAN product. It writes the clicked PayProduct's money and product number
 * into the shared payment info and closes the selection dialog. It then opens TomPayYINLIANUI with
 * that same payment info, the callback and the pay id.
 */
package com.norvavel.payment.ui;

import android.view.View;
import android.widget.AdapterView;

import com.norvavel.pkgamepayment.components.TomPayYINLIANUI;
import com.norvavel.pkgamepayment.components.TomPayYINLIAN_SelectUI;

public final class YinlianItemClickListener implements AdapterView.OnItemClickListener {

	@Override
	public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		// The position indexes the select UI's item list, so each element must be a PayProduct in
		// the order shown.
		TomPayYINLIAN_SelectUI.getPaymentInfo(ui).setYINLIAN_Money(((PayProduct) TomPayYINLIAN_SelectUI.getItems(ui).get(position)).money);
		TomPayYINLIAN_SelectUI.getPaymentInfo(ui).setYINLIAN_ProductNum(((PayProduct) TomPayYINLIAN_SelectUI.getItems(ui).get(position)).productNum);
		TomPayYINLIAN_SelectUI.getDialog(ui).dismiss();
		TomPayYINLIANUI.getInstance(ui.activity).onCreate(TomPayYINLIAN_SelectUI.getPaymentInfo(ui), TomPayYINLIAN_SelectUI.getCallback(ui), TomPayYINLIAN_SelectUI.getPayId(ui));
	}

	private TomPayYINLIAN_SelectUI ui;
	
	public YinlianItemClickListener(TomPayYINLIAN_SelectUI ui){
		this.ui = ui;
	}
	
}
