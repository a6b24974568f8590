/*
 * Holds one message string and toasts it each time run is called.
 */
package com.rendabex.sdk.module.personal;

import com.rendabex.sdk.util.Tool;

final class ShowStringRunnable implements Runnable {
	
	private final String message;
	
	ShowStringRunnable(PersonalActivity activity, String message) {
		this.message = message;
	}

	public final void run() {
		Tool.showToast(message);
	}
}
