/*
 * Dismisses the dialog whose button was clicked, and reads or changes no shared state.
 */
package com.unionpay.upomp.bypay.other;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

import com.unionpay.upomp.bypay.activity.CardInfoActivity;

/**
 * 关闭对话框
 * 
 */
public final class DismissDialogListener2 implements OnClickListener {

	public DismissDialogListener2(CardInfoActivity activity) {
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
