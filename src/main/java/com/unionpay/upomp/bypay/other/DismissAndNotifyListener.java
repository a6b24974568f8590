/*
 * Dismisses the clicked dialog, then, only if BypayState.isBusy is set, passes selectedIndex and
 * lastIndex to Utils.handlePending and clears isBusy so the pending work runs once.
 */
package com.unionpay.upomp.bypay.other;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

import com.unionpay.upomp.bypay.util.Utils;

/**
 * 关闭对话框,如有待处理的操作则执行并清除标识
 * 
 * 
 */
public final class DismissAndNotifyListener implements OnClickListener {

	public DismissAndNotifyListener() {}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();

		if (BypayState.isBusy) {
			Utils.handlePending(BypayState.selectedIndex,
					BypayState.lastIndex);
			BypayState.isBusy = false;
		}
	}

}
