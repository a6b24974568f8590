/*
 * Starts a view intent for the stored url in a new task through the startup's shared activity,
 * then closes the dialog.
 */
package com.norvavel.payment.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.norvavel.pkgamepayment.TomPaymentStartup;

/**
 * Opens the new version's download address in the browser.
 */
public final class UpdateClickListener implements DialogInterface.OnClickListener {

	private String url;

	public UpdateClickListener(String url) {
		this.url = url;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// Relies on TomPaymentStartup.activity being set by the time the dialog is clicked.
		TomPaymentStartup.activity.startActivity(intent);
		dialog.dismiss();
	}
}
