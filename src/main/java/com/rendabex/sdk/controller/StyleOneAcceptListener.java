package com.rendabex.sdk.controller;

import android.view.View;

/**
 * "Accept" on a style-one letter: the cost of taking the battle is checked first.
 */
final class StyleOneAcceptListener implements View.OnClickListener {
	private ActivityController controller;

	StyleOneAcceptListener(ActivityController controller) {
		this.controller = controller;
	}

	@Override
	public final void onClick(View v) {
		controller.showProgress("正在获取账户信息");
		ActivityController.requestBattleCost(controller, "2");
	}
}
