package com.norvavel.payment.ui;

import android.os.AsyncTask;

/**
 * Keeps the card commit result on screen for a moment, then closes it and tells the game how the
 * commit went: "OK" the card was charged (credit now), "COMMITING" the server is still checking
 * the card (the order poll credits it later), "FAIL" the card was refused.
 */
final class CommitTask extends AsyncTask<Object, Object, Object> {

	private static final long SHOW_MILLIS = 3000L;

	private PayCommitController controller;

	CommitTask(PayCommitController controller) {
		this.controller = controller;
	}

	@Override
	protected Object doInBackground(Object... params) {
		try {
			Thread.sleep(SHOW_MILLIS);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	protected void onPostExecute(Object result) {
		if (controller.loadingDialog != null && controller.loadingDialog.isShowing()) {
			controller.loadingDialog.dismiss();
		}
		controller.paymentInfo.getPosition();
		controller.paymentInfo.getRendaBexInfo();
		if ("OK".equals(controller.commitState)) {
			controller.payCallback.onCancel();
		} else if ("COMMITING".equals(controller.commitState)) {
			controller.payCallback.onError(3);
		} else {
			controller.payCallback.onError(4);
		}
	}
}
