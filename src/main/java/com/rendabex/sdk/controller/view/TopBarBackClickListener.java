/*
 * Click listener that calls TopBar.openHelp with 1 unless the current page id is p26. The bar's
 * context must be an ActivityController, or the cast throws.
 */
package com.rendabex.sdk.controller.view;

import android.view.View;

import com.rendabex.sdk.controller.ActivityController;

/**
 * topBar按钮点击监听，当前页面不是p26时切换tab
 */
final class TopBarBackClickListener implements View.OnClickListener {
	private TopBar bar;

	TopBarBackClickListener(TopBar bar) {
		this.bar = bar;
	}

	@Override
	public final void onClick(View view) {
		ActivityController controller = (ActivityController) this.bar
				.getContext();
		if (!controller.getPageId().equals("p26")) {
			TopBar.openHelp(this.bar, 1);
		}
	}
}
