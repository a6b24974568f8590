/*
 * Holds the values of one payment from the user's account as public fields, each set straight from
 * the matching constructor argument.
 */
package com.norvavel.payment.ui;

/**
 * A payment from the user's account (pay.jsp).
 */
public final class PayRequest {

	public String payMoney;
	public String orderId;
	public String userId;
	public String userPwd;
	public String couponId;
	public String payType;
	public String callbackUrl;

	public PayRequest(String payMoney, String orderId, String userId, String userPwd, String couponId,
			String payType, String payDesc, String callbackUrl) {
		this.payMoney = payMoney;
		this.orderId = orderId;
		this.userId = userId;
		this.userPwd = userPwd;
		this.couponId = couponId;
		this.payType = payType;
		this.callbackUrl = callbackUrl;
	}
}
