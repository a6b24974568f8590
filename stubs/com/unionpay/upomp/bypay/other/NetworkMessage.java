/*
 * Stand-in for the UnionPay plug-in's reply message (com.unionpay.upomp.bypay.other.NetworkMessage):
 * the elements of one XML reply, read by JsonHelper, and the result objects made from them.
 */
package com.unionpay.upomp.bypay.other;

import java.util.HashMap;
import java.util.Map;

public class NetworkMessage {

	/** The reply's element texts by element name. */
	final Map<String, String> fields = new HashMap<String, String>();

	public NetworkMessage() {
	}

	private String get(String name) {
		String value = fields.get(name);
		return value == null ? "" : value;
	}

	public ResultInfo toResultInfo() {
		ResultInfo result = new ResultInfo();
		result.title = get("title");
		result.subtitle = get("subtitle");
		result.code = get("respCode");
		result.message = get("respDesc");
		return result;
	}

	public PayResponse toPayResponse() {
		PayResponse response = new PayResponse();
		response.respCode = get("respCode");
		response.respMessage = get("respDesc");
		response.statusCode = get("statusCode");
		response.pageStep = get("pageStep");
		response.resultMsg = get("resultMsg");
		response.inputPhone = get("inputPhone");
		response.resultCode = get("resultCode");
		response.stepIndex = get("stepIndex");
		response.passwordHint = get("passwordHint");
		response.bankLogo = get("bankLogo");
		response.notifyUrl = get("notifyUrl");
		response.defaultPin = get("defaultPin");
		return response;
	}
}
