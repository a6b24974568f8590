/*
 * Closes the Tencent product selection dialog on the back key and reports code 2 through the
 * callback. It returns false for every key, so the dialog's own key handling still runs
 * afterwards.
 */
package com.norvavel.payment.ui;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.norvavel.pkgamepayment.PayCallback;
import com.norvavel.pkgamepayment.components.TomPayTencent_SelectUI;

public final class TencentKeyListener implements DialogInterface.OnKeyListener {

	@Override
	public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			TomPayTencent_SelectUI.getDialog(ui).dismiss();
			PayCallback callback = TomPayTencent_SelectUI.getCallback(ui);
			TomPayTencent_SelectUI.getPaymentInfo(ui).getPosition();
			TomPayTencent_SelectUI.getPaymentInfo(ui).getRendaBexInfo();
			callback.onError(2);
		}
		return false;
	}

	private TomPayTencent_SelectUI ui;
	
	public TencentKeyListener(TomPayTencent_SelectUI ui){
		this.ui = ui;
	}
	
}
