package com.norvavel.payment.ui;

import android.content.DialogInterface;

import com.norvavel.pkgamepayment.PayCallback;
import com.norvavel.pkgamepayment.components.TomPayTencentUI;

/**
 * Closing the success dialog, by button or any other way, reports code 1. This is the same code
 * the RENDABEX path sends without a dialog.
 */
final class TencentResultDismissListener implements DialogInterface.OnDismissListener {

	private TencentResultHandler handler;
	
	TencentResultDismissListener(TencentResultHandler handler){
		this.handler = handler;
	}

	@Override
	public final void onDismiss(DialogInterface dialog) {
		PayCallback callback = TomPayTencentUI.getCallback(this.handler.tencentUi);
		TomPayTencentUI.getPaymentInfo(this.handler.tencentUi).getPosition();
		TomPayTencentUI.getPaymentInfo(this.handler.tencentUi).getRendaBexInfo();
		callback.onError(1);

	}

}
