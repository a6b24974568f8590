/*
 * Click handler that only calls dismissDialogs on its RendaBexInterface.
 */
package com.rendabex.sdk.module.launch;

import android.view.View;

final class HideClickListener implements View.OnClickListener {

	private RendaBexInterface owner;

	HideClickListener(RendaBexInterface RendaBexIntf) {
		super();
		owner = RendaBexIntf;
	}

	@Override
	public final void onClick(View view) {
		owner.dismissDialogs();
	}
}
