/*
 * Stores a message at construction and shows it as a toast on every run.
 */
package com.rendabex.sdk.module.personal;

import com.rendabex.sdk.util.Tool;

final class ShowTextRunnable implements Runnable {

	private final String message;
	
	ShowTextRunnable(PersonalActivity activity, String message) {
		this.message = message;
	}

	public final void run() {
		Tool.showToast(message);
	}
}
