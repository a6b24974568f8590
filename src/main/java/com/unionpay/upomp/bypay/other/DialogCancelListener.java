/*
 * On dialog cancel, marks any pending request in BypayState.keyboardHelper as cancelled and clears
 * it, which ends MobileValidateTask's wait; with none pending, sets isLoaded to true.
 */
package com.unionpay.upomp.bypay.other;

import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;

/**
 * 处理手动取消对话框
 * 
 * 
 */
public final class DialogCancelListener implements OnCancelListener {
	@Override
	public final void onCancel(DialogInterface dialog) {
		if (BypayState.keyboardHelper != null) {// 网络请求对话框
			BypayState.keyboardHelper.cancelled = true;
			BypayState.keyboardHelper = null;
		} else if (!BypayState.isLoaded) {
			BypayState.isLoaded = true;
		}
	}
}
