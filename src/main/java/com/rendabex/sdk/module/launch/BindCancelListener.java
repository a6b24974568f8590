/*
 * Cancel action of the SMS charge dialog: closes the dialogs, then calls checkSmsQuota(false) on
 * the owner reached through the BindClickListener.
 */
package com.rendabex.sdk.module.launch;

import android.view.View;

final class BindCancelListener implements View.OnClickListener {

	private BindClickListener parent;

	BindCancelListener(BindClickListener bindClickListener) {
		super();
		parent = bindClickListener;
	}

	@Override
	public final void onClick(View view) {
		parent.owner.dismissDialogs();
		parent.owner.checkSmsQuota(false);
	}
}
