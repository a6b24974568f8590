/*
 * Consumes the back key and key codes 84 and 82 by returning true, so a dialog using it ignores
 * them; other keys pass on.
 */
package com.norvavel.payment.ui;

import android.content.DialogInterface;
import android.view.KeyEvent;

public final class BackKeyBlockListener implements DialogInterface.OnKeyListener {
	public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
		boolean flag = true;
		if (keyCode != KeyEvent.KEYCODE_BACK && 84 != keyCode && 82 != keyCode)
			flag = false;
		return flag;
	}
}
