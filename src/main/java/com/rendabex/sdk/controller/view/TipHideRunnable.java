/*
 * Runnable that sets the tip view to GONE, hiding it and freeing its layout space.
 */
package com.rendabex.sdk.controller.view;

import android.view.View;

/**
 * 隐藏提示View
 */
final class TipHideRunnable implements Runnable {
	private PKTip tip;

	TipHideRunnable(PKTip tip) {
		this.tip = tip;
	}

	@Override
	public final void run() {
		this.tip.setVisibility(View.GONE);
	}
}
