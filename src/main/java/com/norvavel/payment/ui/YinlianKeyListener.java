/*
 * Closes the YINLIAN product selection dialog on the back key and reports code 2 through the
 * callback. It returns false for every key, so the dialog's own key handling still runs
 * afterwards.
 */
package com.norvavel.payment.ui;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.norvavel.pkgamepayment.PayCallback;
import com.norvavel.pkgamepayment.components.TomPayYINLIAN_SelectUI;

public final class YinlianKeyListener implements DialogInterface.OnKeyListener {

	@Override
	public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			TomPayYINLIAN_SelectUI.getDialog(ui).dismiss();
			PayCallback callback = TomPayYINLIAN_SelectUI.getCallback(ui);
			TomPayYINLIAN_SelectUI.getPaymentInfo(ui).getPosition();
			TomPayYINLIAN_SelectUI.getPaymentInfo(ui).getRendaBexInfo();
			callback.onError(2);
		}
		return false;
	}

	private TomPayYINLIAN_SelectUI ui;
	
	public YinlianKeyListener(TomPayYINLIAN_SelectUI ui){
		this.ui = ui;
	}
	
}
