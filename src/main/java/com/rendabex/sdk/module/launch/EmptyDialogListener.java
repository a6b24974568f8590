package com.rendabex.sdk.module.launch;

import com.rendabex.sdk.controller.view.ViewCallback;

/**
 * ViewCallback with no members. The RendaBexInterface passed in is not stored.
 */
final class EmptyDialogListener implements ViewCallback {

	EmptyDialogListener(RendaBexInterface RendaBexIntf) {
		super();
	}
}
