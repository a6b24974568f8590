/*
 * Closes the dialog it was built with when one of its buttons is clicked.
 */
package com.norvavel.payment.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * Closes the update prompt without updating.
 */
public final class CancelClickListener implements DialogInterface.OnClickListener {

	private AlertDialog dialog;

	public CancelClickListener(AlertDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(DialogInterface dialogInterface, int which) {
		// The which argument is ignored, so every button wired here closes it.
		dialog.dismiss();
	}
}
