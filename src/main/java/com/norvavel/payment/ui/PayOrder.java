package com.norvavel.payment.ui;

/**
 * A recharge order for payRecharge.jsp: a card, or an order for an outside pay service.
 * cardMoney (= amount) is the face value in fen; payMoney carries the coins the order grants.
 */
public final class PayOrder {

	public String userId;
	public String rechargeType;
	public String cardNo;
	public String cardPwd;
	public String cardMoney;
	public String amount;
	public String orderId;
	public String productDesc;
	public String callbackUrl;
	public String payMoney;

	public PayOrder() {
	}

	public PayOrder(String userId, String rechargeType, String cardNo, String cardPwd, String cardMoney,
			String orderId, String productDesc, String versionId, String callbackUrl, String payMoney) {
		this.userId = userId;
		this.rechargeType = rechargeType;
		this.cardNo = cardNo;
		this.cardPwd = cardPwd;
		this.cardMoney = cardMoney;
		this.amount = cardMoney;
		this.orderId = orderId;
		this.productDesc = productDesc;
		this.callbackUrl = callbackUrl;
		this.payMoney = payMoney;
	}
}
