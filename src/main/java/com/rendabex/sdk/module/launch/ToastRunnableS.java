package com.rendabex.sdk.module.launch;

import com.rendabex.sdk.util.Tool;

/**
 * Shows the given message as a toast. The RendaBexInterface argument is not stored.
 */
final class ToastRunnableS implements Runnable {

	private final String message;

	ToastRunnableS(RendaBexInterface RendaBexIntf, String s) {
		super();
		message = s;
	}

	@Override
	public final void run() {
		Tool.showToast(message);
	}
}
