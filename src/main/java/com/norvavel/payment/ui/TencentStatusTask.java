package com.norvavel.payment.ui;

import com.norvavel.pkgamepayment.components.TomPayTencentUI;

/**
 * Polls the order status off the handler's thread, for the RENDABEX success path.
 */
final class TencentStatusTask implements Runnable {

	private TencentResultHandler handler;
	
	TencentStatusTask(TencentResultHandler handler){
		
		this.handler = handler;
	}

	@Override
	public final void run() {
		TomPayTencentUI.pollOrderStatus(handler.tencentUi, this.handler.tencentUi.activity);
	}

}
