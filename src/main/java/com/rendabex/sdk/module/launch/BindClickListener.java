/*
 * Closes open dialogs and opens the SMS charge dialog, wiring its cancel and confirm listeners
 * back to this object's owner.
 */
package com.rendabex.sdk.module.launch;

import android.view.View;

final class BindClickListener implements View.OnClickListener {

	final RendaBexInterface owner;

	BindClickListener(RendaBexInterface RendaBexIntf) {
		super();
		owner = RendaBexIntf;
	}

	@Override
	public final void onClick(View view) {
		owner.dismissDialogs();
		owner.showChargeDialogSms(new BindCancelListener(this), new BindConfirmListener(this));
	}
}
