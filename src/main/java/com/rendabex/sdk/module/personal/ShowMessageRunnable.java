/*
 * Shows the text given at construction as a toast when run. The activity argument is not stored.
 */
package com.rendabex.sdk.module.personal;

import com.rendabex.sdk.util.Tool;

final class ShowMessageRunnable implements Runnable {
	private final String text;

	ShowMessageRunnable(PersonalActivity activity, final String text) {
		this.text = text;
	}

	@Override
	public final void run() {
		Tool.showToast(this.text);
	}
}
