/*
 * Refreshes the owner, then shows the message given at construction as a toast.
 */
package com.rendabex.sdk.module.launch;

import com.rendabex.sdk.util.Tool;

final class ErrorToastRunnable implements Runnable {

	private final String message;
	private RendaBexInterface owner;

	ErrorToastRunnable(RendaBexInterface RendaBexIntf, String s) {
		super();
		owner = RendaBexIntf;
		message = s;
	}

	@Override
	public final void run() {
		owner.refresh();
		Tool.showToast(message);
	}
}
