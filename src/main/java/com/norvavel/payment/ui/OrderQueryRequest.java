package com.norvavel.payment.ui;

/**
 * Asks for the state of a recharge order by the serial number the server gave it.
 */
public final class OrderQueryRequest {

	public String rechargeId;
	public String versionId;

	public OrderQueryRequest(String rechargeId, String versionId) {
		this.rechargeId = rechargeId;
		this.versionId = versionId;
	}
}
