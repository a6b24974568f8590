/*
 * Handles choosing a Tencent product. It writes the clicked item's money and product number into
 * the shared payment info and closes the selection dialog. It then opens TomPayTencentUI with that
 * same payment info, the callback and the pay id, so the chosen values arrive with it.
 */
package com.norvavel.payment.ui;

import android.view.View;
import android.widget.AdapterView;

import com.norvavel.pkgamepayment.components.TomPayTencentUI;
import com.norvavel.pkgamepayment.components.TomPayTencent_SelectUI;

public final class TencentItemClickListener implements AdapterView.OnItemClickListener {

	@Override
	public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		// The position indexes the select UI's item list, so that list must match the row order
		// shown.
		TomPayTencent_SelectUI.getPaymentInfo(ui).setTencent_Money(((TencentProductItem) TomPayTencent_SelectUI.getItems(ui).get(position)).money);
		TomPayTencent_SelectUI.getPaymentInfo(ui).setTencent_ProductNum(((TencentProductItem) TomPayTencent_SelectUI.getItems(ui).get(position)).productNum);
		TomPayTencent_SelectUI.getDialog(ui).dismiss();
		TomPayTencentUI.getInstance(ui.activity).onCreate(TomPayTencent_SelectUI.getPaymentInfo(ui), TomPayTencent_SelectUI.getCallback(ui), TomPayTencent_SelectUI.getPayId(ui));
	}

	private TomPayTencent_SelectUI ui;
	
	public TencentItemClickListener(TomPayTencent_SelectUI ui){
		this.ui = ui;
	}
	
}
