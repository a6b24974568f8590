/*
 * Stand-in for the UnionPay plug-in's order check reply (com.unionpay.upomp.bypay.other.PayResponse).
 */
package com.unionpay.upomp.bypay.other;

public class PayResponse {

	public String respCode = "";
	public String respMessage = "";
	public String statusCode = "";
	public String pageStep = "";
	public String resultMsg = "";
	public String inputPhone = "";
	public String resultCode = "";
	public String stepIndex = "";
	public String passwordHint = "";
	public String bankLogo = "";
	public String notifyUrl = "";
	public String defaultPin = "";
}
