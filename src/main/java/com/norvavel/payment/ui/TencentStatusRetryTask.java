package com.norvavel.payment.ui;

import com.norvavel.pkgamepayment.components.TomPayTencentUI;

/**
 * The same poll as TencentStatusTask, started after the success dialog is shown for payments that
 * are not RENDABEX.
 */
final class TencentStatusRetryTask implements Runnable {
	
	private TencentResultHandler handler;
	
	TencentStatusRetryTask(TencentResultHandler handler){
		this.handler = handler;
	}

	@Override
	public final void run() {
		TomPayTencentUI.pollOrderStatus(handler.tencentUi,this.handler.tencentUi.activity);
	}

}
