/*
 * Stand-in for the UnionPay plug-in's card submission (com.unionpay.upomp.bypay.other.CardInfoTask):
 * sends the entered card to the plug-in's order server and shows the answer.
 */
package com.unionpay.upomp.bypay.other;

import android.os.AsyncTask;

import com.unionpay.upomp.bypay.activity.CardInfoActivity;
import com.unionpay.upomp.bypay.util.Utils;

public class CardInfoTask extends AsyncTask<Integer, Object, ResultInfo> {

	public CardInfoTask(CardInfoActivity activity) {
		BypayState.activity = activity;
	}

	@Override
	protected ResultInfo doInBackground(Integer... params) {
		NetworkMessage reply = Utils.sendRequest("cardinfo_tag",
				"<?xml version=\"1.0\" encoding=\"UTF-8\"?><upomp application=\"CardInfo.Req\" version=\""
						+ BypayState.pluginVersion + "\"><sessionId>" + BypayState.sessionId + "</sessionId><cardNumber>"
						+ BypayState.cardNumber + "</cardNumber><expiry>" + BypayState.expiryMonth + BypayState.expiryYear
						+ "</expiry></upomp>");
		return reply == null ? null : reply.toResultInfo();
	}

	@Override
	protected void onPostExecute(ResultInfo result) {
		BypayState.cardAdded = Boolean.valueOf(result != null && "0000".equals(result.code));
		QueryTask.show(result);
	}
}
