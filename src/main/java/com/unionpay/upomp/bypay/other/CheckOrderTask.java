/*
 * Runs the check-order request on a background thread and routes the app based on the reply.
 * doInBackground builds the request from the current BypayState fields and turns any reply into a
 * PayResponse. onPostExecute does one of three things: it shows a link-error dialog when there is
 * no reply, stores the reply into BypayState and moves from the splash screen to PayMainActivity
 * on code "0000", or shows the server's message otherwise. In every case it then sets the splash
 * activity's taskFinished flag.
 */
package com.unionpay.upomp.bypay.other;

import android.content.Intent;
import android.os.AsyncTask;

import com.unionpay.upomp.bypay.activity.PayMainActivity;
import com.unionpay.upomp.bypay.activity.SplashActivity;
import com.unionpay.upomp.bypay.util.Utils;

public final class CheckOrderTask extends AsyncTask<Object, Object, Object> {

	private SplashActivity activity;

	CheckOrderTask(SplashActivity activity) {
		this.activity = activity;
	}

	@Override
	protected final Object doInBackground(Object... params) {

		NetworkMessage message = Utils.sendRequest("checkorder_tag", Utils.buildCheckOrderMessage(
				BypayState.statusCode, BypayState.resultCode,
				BypayState.stepIndex, BypayState.defaultPin));
		// Clears the shared reply field right after the request, so a later wait on
		// BypayState.merchantId does not see a stale value.
		BypayState.merchantId = null;

		return message == null ? null : message.toPayResponse();

	}

	@Override
	protected final void onPostExecute(Object result) {
		PayResponse str = (PayResponse) result;
		super.onPostExecute(str);

		// A null result means sendRequest returned no message, so it is reported as a link error
		// rather than a server error.
		if (str == null) {
			Utils.showSplashErrorDialog(activity
					.getResources()
					.getString(
							Utils.getResourceId(Utils.packageName, "string", "upomp_bypay_error")),
					activity.getResources().getString(
							Utils.getResourceId(Utils.packageName, "string",
									"upomp_bypay_linkerror")));

		} else if (str.respCode.equals("0000")) {

			// Only passwordHint and defaultPin are passed through Utils.decode; the other fields
			// are copied as received.
			BypayState.statusCode = str.statusCode;
			BypayState.pageStep = str.pageStep;
			BypayState.resultMsg = str.resultMsg;
			BypayState.inputPhone = str.inputPhone;
			BypayState.resultCode = str.resultCode;
			BypayState.stepIndex = str.stepIndex;
			BypayState.passwordHint = Utils.decode(str.passwordHint);
			BypayState.bankLogo = str.bankLogo;
			BypayState.notifyUrl = str.notifyUrl;
			BypayState.defaultPin = Utils.decode(str.defaultPin);

			// The next screen is launched from BypayState.activity and then that activity is
			// finished, so the splash screen does not stay in the back stack.
			Intent intent = new Intent(BypayState.context, PayMainActivity.class);
			BypayState.activity.startActivity(intent);
			BypayState.activity.finish();
		} else {
			Utils.showSplashErrorDialog(activity
					.getResources()
					.getString(
							Utils.getResourceId(Utils.packageName, "string", "upomp_bypay_error")),
					str.respMessage);
		}

		// Reached after every branch, including both error dialogs.
		activity.taskFinished = true;

	}

	@Override
	protected final void onPreExecute() {
		super.onPreExecute();
	}

}
