/*
 * Sends a request built from a fixed string and the transformed, encoded BypayState.secretKey off
 * the UI thread, then polls shared BypayState until merchantId holds a reply, the request is
 * cancelled or the wait times out. The reply is parsed into a ResultInfo. onPostExecute, on the UI
 * thread, shows an error dialog when there is no result, or a message when the code is not 0000.
 */
package com.unionpay.upomp.bypay.other;

import android.os.AsyncTask;

import com.unionpay.upomp.bypay.activity.EditpassActivity;
import com.unionpay.upomp.bypay.util.Utils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 发送validate请求
 *
 */
public final class MobileValidateTask extends
		AsyncTask {

	private EditpassActivity activity;

	public MobileValidateTask(EditpassActivity editpassActivity) {
		super();
		this.activity = editpassActivity;
	}

	@Override
	protected final Object doInBackground(Object... arg0) {
		return requestMobileValidation();
	}

	private static ResultInfo requestMobileValidation() {
		String secretKey = "";
		ResultInfo result = null;
		secretKey = Utils.transform(BypayState.secretKey, "0", "7");
		
		try {
			// If encoding throws, the stack trace is printed and the transformed but unencoded key
			// is sent.
			secretKey = Utils.encode(secretKey);
		} catch (Exception e) {
			e.printStackTrace();
		}

		HttpRequest request = Utils.createRequest("aIFpfWl9aXllg2SIZIhohmiIaHtogmiFaH5peWh6aYJkh2l+aIdogmiIaIdpeWh6aYJpfGh+aHxpfml7aH5kh2h8aIhohmSIaXppg2iDaYJkiGaAaHppfWh+Z4BoemmCZIhofWh+aHpohWSHaHpofGl9aIJoiGiH",
				secretKey);
		// Publishing the request lets DialogCancelListener clear this field, which ends the wait
		// below as a timeout.
		BypayState.keyboardHelper = request;

		BypayState.dataHelper = new HttpSender(
				BypayState.context);
		BypayState.dataHelper.send(request);

		int retries = 0;
		while (BypayState.merchantId == null && BypayState.isEnabled) {// 接收返回或错误
			// Each pass sleeps 500 ms, and the check allows retries 0 through 240, so the wait
			// lasts up to 241 sleeps, about 120.5 seconds.
			if (BypayState.keyboardHelper == null || retries > 240) {// 超时
				BypayState.keyboardHelper = null;
				BypayState.sessionToken = (new SimpleDateFormat(
				"mmssSSS")).format(new Date());
				return result;
			} else {
				retries++;

				try {
					Thread.sleep(500);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}

		if (!BypayState.isEnabled) {
			return result;
		}

		if (BypayState.merchantId == null
				|| Utils.isValidResponse(BypayState.merchantId)) {
			JsonHelper.tag  = "mobilevalid_tag";
			NetworkMessage sessionMessage = (NetworkMessage) JsonHelper.parse( BypayState.merchantId,
							new NetworkMessage());


			result = sessionMessage.toResultInfo();

			// Both branches clear merchantId, so the next request waits for a fresh reply.
			BypayState.merchantId = null;
		} else {
			BypayState.merchantId = null;
		}

		return result;
	}

	@Override
	protected final void onPostExecute(Object resultInfo) {

		ResultInfo result = (ResultInfo) resultInfo;

		if (!BypayState.isEnabled) {
			return;
		}

		if (result == null) {
			String title = activity.getResources()
					.getString(Utils.getResourceId(Utils.packageName, "string",
							"upomp_bypay_error"));
			String message = activity.getResources()
			.getString(Utils.getResourceId(Utils.packageName, "string",
					"upomp_bypay_linkerror"));
			Utils.showErrorDialog(title, message);
		} else {
			if (!result.code.equals("0000")) {
				Utils.showMessage(result.message + result.code);
			}
		}
	}

}
