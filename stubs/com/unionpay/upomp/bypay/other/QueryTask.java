/*
 * Stand-in for the UnionPay plug-in's balance query (com.unionpay.upomp.bypay.other.QueryTask):
 * asks the plug-in's order server for the chosen card's balance and shows the answer.
 */
package com.unionpay.upomp.bypay.other;

import android.os.AsyncTask;

import com.unionpay.upomp.bypay.activity.CardInfoActivity;
import com.unionpay.upomp.bypay.util.Utils;

public class QueryTask extends AsyncTask<Integer, Object, ResultInfo> {

	public QueryTask(CardInfoActivity activity) {
		BypayState.activity = activity;
	}

	@Override
	protected ResultInfo doInBackground(Integer... params) {
		NetworkMessage reply = Utils.sendRequest("balance_tag",
				"<?xml version=\"1.0\" encoding=\"UTF-8\"?><upomp application=\"QueryBalance.Req\" version=\""
						+ BypayState.pluginVersion + "\"><sessionId>" + BypayState.sessionId + "</sessionId><bindId>"
						+ BypayState.bindId + "</bindId></upomp>");
		return reply == null ? null : reply.toResultInfo();
	}

	@Override
	protected void onPostExecute(ResultInfo result) {
		BypayState.balanceQueried = Boolean.valueOf(result != null && "0000".equals(result.code));
		if (BypayState.balanceQueried.booleanValue()) {
			BypayState.balanceResult = result.message;
		}
		show(result);
	}

	/** Shows a plug-in server answer: no answer is a link error, a code other than 0000 follows its message. */
	static void show(ResultInfo result) {
		if (result == null) {
			Utils.showErrorDialog("错误", "网络连接失败，请稍后再试");
		} else if ("0000".equals(result.code)) {
			Utils.showMessage(result.message);
		} else {
			Utils.showMessage(result.message + result.code);
		}
	}
}
