/*
 * AsyncTask that, in the background, sends a device-info log marked "2" and checks for an update,
 * then may show an update dialog on the UI thread.
 */
package com.norvavel.payment.ui;

import android.os.AsyncTask;

import com.norvavel.pkgamepayment.TomPaymentStartup;

public final class PaymentCheckTask extends AsyncTask {
	
	protected final Object doInBackground(Object aobj[]) {
		TomPaymentStartup.activity.getSystemService("phone");
		TomPaymentStartup.sendPayLog(TomPaymentStartup.getDeviceInfo(TomPaymentStartup.activity), "2");
		return TomPaymentStartup.checkForUpdate();
	}

	protected final void onPostExecute(Object obj) {
		UpdateInfo updateinfo = (UpdateInfo) obj;
		// Needs both a tompayversion config entry and a non-null UpdateInfo; otherwise nothing
		// happens.
		if ((String) TomPaymentStartup.loadConfig(TomPaymentStartup.activity).get("tompayversion") != null) {
			if (updateinfo != null)
				TomPaymentStartup.showUpdateDialog(updateinfo.url);
			return;
		} else {
			return;
		}
	}
}
