package com.norvavel.payment.abc;

/**
 * Tells the payment server that the billing SMS of an order was sent (smssucc.jsp).
 */
public class SmsNotifyRequest {

	public String userId;
	public String orderId;

	public SmsNotifyRequest(String userId, String orderId) {
		this.userId = userId;
		this.orderId = orderId;
	}
}
