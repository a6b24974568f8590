/*
 * Asks the server to validate the mobile number typed on the registration screen, then reports the
 * outcome on the UI thread. The number is transformed and encoded, wrapped into a request and sent
 * through HttpSender. The worker then waits until BypayState.merchantId is set, parses it into a
 * ResultInfo and clears the field. onPostExecute shows a link-error dialog when there is no
 * result, starts the code-sent handling on code "0000" and otherwise shows the message followed by
 * the code.
 */
package com.unionpay.upomp.bypay.other;

import android.os.AsyncTask;

import com.unionpay.upomp.bypay.activity.RegisterActivity;
import com.unionpay.upomp.bypay.util.Utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class MobileValidationTask extends AsyncTask {

	private RegisterActivity activity;

	public MobileValidationTask(RegisterActivity mainActivity) {
		activity = mainActivity;
	}

	protected final Object doInBackground(Object params[]) {
		return requestValidation();
	}

	private static ResultInfo requestValidation() {
		String mobileNumber = RegisterActivity.getMobileEdit().getText().toString();
		String platform = "0";
		String sessionID = "1";
		mobileNumber = Utils.transform(mobileNumber, platform, sessionID);
		try {
			mobileNumber = Utils.encode(mobileNumber);
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		BypayState.keyboardHelper = Utils.createRequest(
				"aIFpfWl9aXllg2SIZIhohmiIaHtogmiFaH5peWh6aYJkh2l+aIdogmiIaIdpeWh6aYJpfGh+aHxpfml7aH5kh2h8aIhohmSIaXppg2iDaYJkiGaAaHppfWh+Z4BoemmCZIhofWh+aHpohWSHaHpofGl9aIJoiGiH",
				mobileNumber);
		BypayState.dataHelper = new HttpSender(BypayState.context);
		BypayState.dataHelper.send(BypayState.keyboardHelper);
		// Poll for the response every 500 ms; give up after 240 tries or when the request is dropped
		for (int i = 0; BypayState.merchantId == null; i++) {
			if (!BypayState.isEnabled)
				break;
			// The limit i > 240 allows 241 sleeps of 500 ms, about 120 seconds, before giving up.
			if (BypayState.keyboardHelper == null || i > 240) {
				BypayState.keyboardHelper = null;
				// On timeout or a dropped request, a new session token is built from the current
				// minutes, seconds and milliseconds. For example, 10:05:09.042 gives "0509042".
				platform = new SimpleDateFormat("mmssSSS").format(new Date());
				BypayState.sessionToken = platform;
				return null;
			}
			try {
				Thread.sleep(500L);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}

		if (!BypayState.isEnabled)
			return null;
		// A reply that fails Utils.isValidResponse is discarded and the shared field cleared, so
		// the next request starts from an empty slot.
		if (BypayState.merchantId != null
				&& !Utils.isValidResponse(BypayState.merchantId)) {
			BypayState.merchantId = null;
			return null;
		}
		String expectedResponse = "mobilevalid_tag";
		JsonHelper.tag = expectedResponse;
		NetworkMessage netMessage = (NetworkMessage) JsonHelper.parse(
				BypayState.merchantId, new NetworkMessage());
		ResultInfo result = netMessage.toResultInfo();
		BypayState.merchantId = null;
		return result;
	}

	protected final void onPostExecute(Object resultObj) {
		ResultInfo resultInfo = (ResultInfo) resultObj;
		// If the flow was disabled while the request ran, nothing is shown.
		if (!BypayState.isEnabled)
			return;
		if (resultInfo == null) {
			Utils.showErrorDialog(
					activity.getResources().getString(
							Utils.getResourceId(
									Utils.packageName,
									"string",
									"upomp_bypay_error")),
					activity.getResources().getString(
							Utils.getResourceId(
									Utils.packageName,
									"string",
									"upomp_bypay_linkerror")));
			return;
		}
		String result = resultInfo.code;
		if (result.equals("0000"))
			Utils.handleCodeSent(
					RegisterActivity.getCodeView(),
					RegisterActivity.getCodeState(activity));
		else
			Utils.showMessage((new StringBuilder(String.valueOf(resultInfo.message)))
					.append(resultInfo.code).toString());
	}
}
