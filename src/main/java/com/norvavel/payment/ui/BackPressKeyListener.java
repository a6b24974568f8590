/*
 * Keeps the user from leaving the prepaid-card dialog with one key press. The first back, search
 * or menu key-down, while the window's soft input mode is 32, only warns; the next one closes the
 * dialog and reports code 2 to the callback. The warned state is a flag kept on
 * TomPayPrepaidCardUI, not in this listener.
 */
package com.norvavel.payment.ui;

import android.content.DialogInterface;
import android.view.KeyEvent;
import android.widget.Toast;

import com.norvavel.pkgamepayment.PayCallback;
import com.norvavel.pkgamepayment.components.TomPayPrepaidCardUI;

public final class BackPressKeyListener implements DialogInterface.OnKeyListener {

	@Override
	public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		
		if ((KeyEvent.KEYCODE_BACK == keyCode || KeyEvent.KEYCODE_SEARCH == keyCode || KeyEvent.KEYCODE_MENU == keyCode)
	              && 32 == TomPayPrepaidCardUI.getPrepaidDialog(ui).getWindow().getAttributes().softInputMode
	              && event.getAction() == KeyEvent.ACTION_DOWN) 
		{
	            // Flag 0 means there has been no warning yet. The code shows the "press again to
	            // exit" toast, sets the flag to 1 and returns true so the dialog consumes the key.
	            if (0 == TomPayPrepaidCardUI.getSelectedFlag(ui)){
	               Toast.makeText(ui.activity, "再按一次退出话费充值", 1000).show();
	               TomPayPrepaidCardUI.setSelectedFlag(ui, 1);
	               return true;
	            }
	            TomPayPrepaidCardUI.getPrepaidDialog(ui).dismiss();
	            PayCallback callback = TomPayPrepaidCardUI.getCallback(ui);
	            TomPayPrepaidCardUI.getPaymentInfo(ui).getPosition();
	            TomPayPrepaidCardUI.getPaymentInfo(ui).getRendaBexInfo();
	            callback.onError(2);
	            return false;
	     }
	     else
	     {
	    	 return false;
	     }
	}

	private TomPayPrepaidCardUI ui;
	
	public BackPressKeyListener(TomPayPrepaidCardUI ui){
		this.ui = ui;
	}
	
}
