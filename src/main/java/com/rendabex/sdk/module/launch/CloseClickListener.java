/*
 * Click handler whose only action is to close the owner's open dialogs.
 */
package com.rendabex.sdk.module.launch;

import android.view.View;

final class CloseClickListener implements View.OnClickListener {

	private RendaBexInterface owner;

	CloseClickListener(RendaBexInterface RendaBexIntf) {
		super();
		owner = RendaBexIntf;
	}

	@Override
	public final void onClick(View view) {
		owner.dismissDialogs();
	}
}
