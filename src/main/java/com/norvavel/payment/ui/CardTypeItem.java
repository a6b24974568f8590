package com.norvavel.payment.ui;

/**
 * One recharge entry of the product set, from "type:amount:price": the recharge (card) type, the
 * face value in fen, and the coins it grants.
 */
public final class CardTypeItem {

	public String type;
	public String amount;
	public String price;
}
