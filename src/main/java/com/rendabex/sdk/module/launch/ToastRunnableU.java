package com.rendabex.sdk.module.launch;

import com.rendabex.sdk.util.Tool;

/**
 * Shows the given message as a toast. The RendaBexInterface argument is not stored.
 */
final class ToastRunnableU implements Runnable {

	private final String message;

	ToastRunnableU(RendaBexInterface RendaBexIntf, String s) {
		super();
		message = s;
	}

	@Override
	public final void run() {
		Tool.showToast(message);
	}
}
