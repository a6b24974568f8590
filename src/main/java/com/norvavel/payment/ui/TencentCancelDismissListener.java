/*
 * Reports code 2 through the Tencent payment callback whenever the failure result dialog is
 * dismissed, by its button or in any other way. TencentResultHandler attaches it when the status
 * code is not "0".
 */
package com.norvavel.payment.ui;

import android.content.DialogInterface;

import com.norvavel.pkgamepayment.PayCallback;
import com.norvavel.pkgamepayment.components.TomPayTencentUI;

final class TencentCancelDismissListener implements DialogInterface.OnDismissListener {

	private TencentResultHandler handler;
	
	TencentCancelDismissListener(TencentResultHandler handler){
		this.handler = handler;
	}

	@Override
	public final void onDismiss(DialogInterface dialog) {
		PayCallback callback = TomPayTencentUI.getCallback(this.handler.tencentUi);
		TomPayTencentUI.getPaymentInfo(this.handler.tencentUi).getPosition();
		TomPayTencentUI.getPaymentInfo(this.handler.tencentUi).getRendaBexInfo();
		callback.onError(2);

	}

}
