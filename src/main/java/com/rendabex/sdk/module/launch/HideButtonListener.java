/*
 * Click handler that only closes the owner's open dialogs, the same as CloseClickListener.
 */
package com.rendabex.sdk.module.launch;

import android.view.View;

final class HideButtonListener implements View.OnClickListener {

	private RendaBexInterface owner;

	HideButtonListener(RendaBexInterface RendaBexIntf) {
		super();
		owner = RendaBexIntf;
	}

	@Override
	public final void onClick(View view) {
		owner.dismissDialogs();
	}
}
