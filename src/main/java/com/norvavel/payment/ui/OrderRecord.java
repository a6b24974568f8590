package com.norvavel.payment.ui;

/**
 * One stored card order (table t_commitinfo): id = chargeid, serialNo = serial, orderId = orderid,
 * payId = curPayId (the pay point position), inputInfo = GluGameInfo (the game type).
 */
public final class OrderRecord {

	public String id;
	public String serialNo;
	public String orderId;
	public String payId;
	public String inputInfo;
}
