/*
 * Empty click handler; AlertDialog buttons still close the dialog themselves.
 */
package com.norvavel.payment.ui;

import android.content.DialogInterface;

final class ClickNoOpListener implements DialogInterface.OnClickListener {
	public final void onClick(DialogInterface dialogInterface, int n) {
	}
}
