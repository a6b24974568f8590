/*
 * Logs a statistics request, then walks the stored card orders in chargeid order and asks the
 * server about each one by its serial number. A "00000" reply removes the order and, when its
 * status is "1", credits it through onCancel. A "00202" reply only removes it, and any other code
 * leaves it stored for a later start.
 */
package com.norvavel.payment.ui;

import android.os.Build;

import com.norvavel.payment.abc.PaymentClient;
import com.norvavel.pkgamepayment.TomPaymentStartup;
import com.norvavel.pkgamepayment.components.TomPayJWYKTCardUI;

/**
 * The game card screen's start: logs a statistics request, then asks the server again about each
 * stored order, credits those now paid and removes those settled.
 */
public final class OrderQueryTask implements Runnable {

	private TomPayJWYKTCardUI ui;

	public OrderQueryTask(TomPayJWYKTCardUI ui) {
		this.ui = ui;
	}

	@Override
	public final void run() {
		String payId = TomPayJWYKTCardUI.getPaymentInfo(ui).getPayId();
		// The payment info's pay id wins; the startup's shared pay id is used only when it is
		// null.
		if (payId == null) {
			payId = TomPaymentStartup.payId;
		}
		Logger.info("TomPayJWYKTCardUI", "开启统计" + PaymentClient.logRequest("1",
				TomPayJWYKTCardUI.getPaymentInfo(ui).getUserId(), payId, Build.MODEL.toLowerCase()));
		OrderStore.open(ui.activity);
		for (OrderRecord record : OrderStore.getOrders()) {
			// A record with an empty order id or serial number cannot be queried or removed by id,
			// so it is passed over.
			if ("".equals(record.orderId) || "".equals(record.serialNo)) {
				continue;
			}
			String reply = TomPayJWYKTCardUI.getPaymentRequest(ui).rechargeCheck(new OrderQueryRequest(record.serialNo, "1.0"));
			String returnCode = TomPayJWYKTCardUI.readReturnCode(ui, reply);
			if ("00000".equals(returnCode)) {
				if ("1".equals(TomPayJWYKTCardUI.readOrderStatus(ui, reply))) {
					TomPayJWYKTCardUI.getPayCallback(ui).onCancel();
				}
				OrderStore.removeOrder(record.orderId);
			} else if ("00202".equals(returnCode)) {
				OrderStore.removeOrder(record.orderId);
			}
		}
	}
}
