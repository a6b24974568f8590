package com.rendabex.sdk.controller.view;

import android.view.View;

/**
 * 关闭提示Tip点击监听事件
 */
final class TipCloseClickListener implements View.OnClickListener {
	private PKTip tip;

	TipCloseClickListener(PKTip tip) {
		this.tip = tip;
	}

	@Override
	public final void onClick(View view) {
		// The tip is hidden and frees its layout space.
		this.tip.setVisibility(View.GONE);
	}
}
