package com.rendabex.sdk.controller;

import android.view.View;
import android.widget.Toast;

/**
 * "Challenge" on a style-two letter: with at least one opponent ticked, the cost is checked first.
 */
class StyleTwoChallengeListener implements View.OnClickListener {
	private ActivityController controller;

	StyleTwoChallengeListener(ActivityController controller) {
		this.controller = controller;
	}

	@Override
	public final void onClick(View v) {
		if (ActivityController.selectedUsersOf(controller).isEmpty()) {
			Toast.makeText(controller, "请至少选择一位对手", Toast.LENGTH_SHORT).show();
			return;
		}
		controller.showProgress("正在获取账户信息");
		ActivityController.requestBattleCost(controller, "1");
	}
}
