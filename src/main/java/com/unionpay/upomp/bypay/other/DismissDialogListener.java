/*
 * Dialog button listener that only dismisses its dialog, whichever button was pressed.
 */
package com.unionpay.upomp.bypay.other;

import android.content.DialogInterface;

/**
 * 点击后关闭对话框的监听器
 */

public final class DismissDialogListener implements DialogInterface.OnClickListener {

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
