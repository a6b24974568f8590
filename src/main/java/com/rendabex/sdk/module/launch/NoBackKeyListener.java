/*
 * Dialog key listener that returns false for every key, so no key is consumed and the dialog's
 * default handling runs.
 */
package com.rendabex.sdk.module.launch;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class NoBackKeyListener implements DialogInterface.OnKeyListener {

	NoBackKeyListener(RendaBexInterface RendaBexIntf) {
		super();
	}

	@Override
	public final boolean onKey(DialogInterface dialoginterface, int i,
	        KeyEvent keyevent) {
		return false;
	}
}
