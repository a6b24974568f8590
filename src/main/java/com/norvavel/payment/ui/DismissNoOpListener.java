/*
 * Dismiss listener with an empty body, so dismissing starts nothing further.
 */
package com.norvavel.payment.ui;

import android.content.DialogInterface;

final class DismissNoOpListener implements DialogInterface.OnDismissListener {
	public final void onDismiss(DialogInterface dialogInterface) {
	}
}
