/*
 * Uses the card screen's page state as a press counter. In state 0 a press shows a warning and
 * moves to 1; a later press dismisses the dialog and reports error code 2.
 */
package com.norvavel.payment.ui;

import android.content.DialogInterface;
import android.view.KeyEvent;
import android.widget.Toast;

import com.norvavel.pkgamepayment.PayCallback;
import com.norvavel.pkgamepayment.components.TomPayJWYKTCardUI;

/**
 * Two-press exit for the game card dialog: the first back, search or menu press warns, the next
 * closes the dialog and reports code 2.
 */
public final class CardUIKeyListener implements DialogInterface.OnKeyListener {

	private TomPayJWYKTCardUI ui;

	public CardUIKeyListener(TomPayJWYKTCardUI ui) {
		this.ui = ui;
	}

	@Override
	public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		// Only key-down counts, so a key's own release cannot act as the second press. The dialog
		// window's soft input mode must also be 32.
		if ((KeyEvent.KEYCODE_BACK == keyCode || KeyEvent.KEYCODE_SEARCH == keyCode || KeyEvent.KEYCODE_MENU == keyCode)
				&& 32 == TomPayJWYKTCardUI.getDialog(ui).getWindow().getAttributes().softInputMode
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			if (0 == TomPayJWYKTCardUI.getPageState(ui)) {
				Toast.makeText(ui.activity, "再按一次退出骏网一卡通充值", 1000).show();
				TomPayJWYKTCardUI.setPageState(ui, 1);
				// Consuming the first press keeps the dialog open.
				return true;
			}
			TomPayJWYKTCardUI.getDialog(ui).dismiss();
			PayCallback callback = TomPayJWYKTCardUI.getPayCallback(ui);
			TomPayJWYKTCardUI.getPaymentInfo(ui).getPosition();
			TomPayJWYKTCardUI.getPaymentInfo(ui).getRendaBexInfo();
			callback.onError(2);
		}
		// Other keys, and the closing press, go on to default handling.
		return false;
	}
}
