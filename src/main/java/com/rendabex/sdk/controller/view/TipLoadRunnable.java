/*
 * Runnable that passes the text fixed at construction to the tip's showTip when run.
 */
package com.rendabex.sdk.controller.view;

/**
 * 在UI线程上显示提示文字
 */
final class TipLoadRunnable implements Runnable {
	private PKTip tip;
	private final String tipText;

	TipLoadRunnable(PKTip tip, String tipText) {
		this.tip = tip;
		this.tipText = tipText;
	}

	@Override
	public final void run() {
		this.tip.showTip(this.tipText);
	}
}
