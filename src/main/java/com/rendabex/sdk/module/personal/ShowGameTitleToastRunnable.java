/*
 * Shows the message field of the given GameInfo as a toast. The activity argument is not stored;
 * only the info object is held.
 */
package com.rendabex.sdk.module.personal;

import com.rendabex.sdk.controller.model.GameInfo;
import com.rendabex.sdk.util.Tool;

final class ShowGameTitleToastRunnable implements Runnable {
	private final GameInfo info;

	ShowGameTitleToastRunnable(PersonalActivity activity, final GameInfo info) {
		this.info = info;
	}

	@Override
	public final void run() {
		Tool.showToast(this.info.message);
	}
}
