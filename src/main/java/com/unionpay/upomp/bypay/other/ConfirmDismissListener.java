/*
 * On a dialog button click, sets the shared BypayState.isVisible flag to true and then dismisses
 * the dialog.
 */
package com.unionpay.upomp.bypay.other;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

/**
 * 设置标志后关闭对话框
 *
 */
public final class ConfirmDismissListener implements OnClickListener {

	public ConfirmDismissListener() {}

	@Override
	public final void onClick(DialogInterface dialog, int which) {

		BypayState.isVisible = true;
		dialog.dismiss();
	}

}
