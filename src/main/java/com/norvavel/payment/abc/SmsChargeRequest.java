package com.norvavel.payment.abc;

/**
 * A request for the SMS billing instruction of one pay point (zc.jsp).
 */
public class SmsChargeRequest {

	public String userId;
	public String payMoney;
	public String serviceId;
	public String versionId;

	public SmsChargeRequest(String userId, String payMoney, String serviceId, String versionId) {
		this.userId = userId;
		this.payMoney = payMoney;
		this.serviceId = serviceId;
		this.versionId = versionId;
	}
}
