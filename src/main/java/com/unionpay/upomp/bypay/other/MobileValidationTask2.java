/*
 * Submits the mobile number typed in GetpassActivity and waits in the background for the reply. It
 * builds the request, sends it through a new HttpSender, and then polls BypayState.merchantId,
 * which holds the raw reply, until it is set, the wait runs out or BypayState.isEnabled turns
 * false. A valid reply is parsed into a ResultInfo. On code "0000", onPostExecute hands the send
 * button and its state to Utils.handleCodeSent; otherwise it shows the message.
 */
package com.unionpay.upomp.bypay.other;

import android.os.AsyncTask;

import com.unionpay.upomp.bypay.activity.GetpassActivity;
import com.unionpay.upomp.bypay.util.Utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class MobileValidationTask2 extends
		AsyncTask<Object, Object, Object> {

	private GetpassActivity activity;

	public MobileValidationTask2(GetpassActivity activity) {
		this.activity = activity;
	}

	@Override
	protected final Object doInBackground(Object... params) {
		return submitValidation();
	}

	@Override
	protected final void onPostExecute(Object result) {
		ResultInfo result1 = (ResultInfo) result;

		// When the flow has been disabled meanwhile, the result is dropped and no dialog or
		// message is shown.
		if (BypayState.isEnabled) {
			if (result1 == null) {
				Utils.showErrorDialog(activity
						.getResources()
						.getString(
								Utils.getResourceId(Utils.packageName, "string", "upomp_bypay_error")),
						activity.getResources()
								.getString(
										Utils.getResourceId(Utils.packageName, "string",
												"upomp_bypay_linkerror")));
			} else {
				if (result1.code.equals("0000")) {

					Utils.handleCodeSent(GetpassActivity.getSendButton(), GetpassActivity.getSendState(activity));

				} else {
					// The code is appended directly after the message, so message "x" and code
					// "1001" show as "x1001"; a null message shows as "null".
					Utils
							.showMessage(new StringBuilder(String
									.valueOf(result1.message)).append(
									result1.code).toString());
				}
				String title = result1.title;
			}
		}
	}

	/**
	 * 提交手机号验证请求并等待服务器返回结果
	 */
	private static ResultInfo submitValidation() {
		// 编辑框上输入的手机号
		String cellPhoneNumber = Utils.transform(GetpassActivity.getMobileEditText()
				.getText().toString(), "0", "6");
		try {
			// If encoding throws, the exception is only printed and the transformed value is used
			// as it is.
			cellPhoneNumber = Utils.encode(cellPhoneNumber);
		} catch (Exception exception) {
			exception.printStackTrace();

		}

		// The built request is kept in keyboardHelper; the polling loop below keeps waiting only
		// while that field is non-null.
		BypayState.keyboardHelper = Utils.createRequest(
						"aIFpfWl9aXllg2SIZIhohmiIaHtogmiFaH5peWh6aYJkh2l+aIdogmiIaIdpeWh6aYJpfGh+aHxpfml7aH5kh2h8aIhohmSIaXppg2iDaYJkiGaAaHppfWh+Z4BoemmCZIhofWh+aHpohWSHaHpofGl9aIJoiGiH",
						cellPhoneNumber);

		BypayState.dataHelper = new HttpSender(BypayState.context);
		BypayState.dataHelper
				.send(BypayState.keyboardHelper);
		// Counts half-second sleeps: i goes from 0 to 240, giving 241 sleeps (about 120 seconds)
		// before the wait gives up.
		int i = 0;

		// 每500毫秒检查一次返回结果，超过240次则放弃
		while (BypayState.merchantId == null) {
			if (BypayState.isEnabled) {
				if (BypayState.keyboardHelper != null && i <= 240) {
					i++;
					try {
						Thread.sleep(500L);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				} else {
					// On timeout the request is dropped and sessionToken is set to minutes,
					// seconds and milliseconds, so 10:34:12.567 gives "3412567".
					BypayState.keyboardHelper = null;
					BypayState.sessionToken = new SimpleDateFormat(
							"mmssSSS").format(new Date());
					return null;
				}

			} else {
				// Disabling the flow ends the wait early, and the check below then returns null.
				break;
			}

		}
		if (!BypayState.isEnabled) {
			return null;
		} else if (BypayState.merchantId != null
				&& !Utils.isValidResponse(BypayState.merchantId)) {
			BypayState.merchantId = null;
			return null;
		}

		// The static tag is set immediately before parsing so the parse runs with this request's
		// tag.
		JsonHelper.tag = "mobilevalid_tag";
		NetworkMessage message = (NetworkMessage) JsonHelper.parse(
				BypayState.merchantId, new NetworkMessage());
		ResultInfo result = message.toResultInfo();
		// The reply is cleared once used, so the next waiter starts from null.
		BypayState.merchantId = null;
		return result;
	}

}
