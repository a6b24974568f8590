/*
 * Runnable that calls reload on the bar's context. That context must be an ActivityController, or
 * the cast throws.
 */
package com.rendabex.sdk.controller.view;

import com.rendabex.sdk.controller.ActivityController;

/**
 * 重新刷新回调
 */
final class TopBarRefreshRunnable implements Runnable {
	private TopBar bar;

	TopBarRefreshRunnable(TopBar bar) {
		this.bar = bar;
	}

	@Override
	public final void run() {
		((ActivityController) bar.getContext()).reload();
	}
}
