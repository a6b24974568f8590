package com.rendabex.sdk.controller;

import com.norvavel.pkgamepayment.PayCallback;
import com.rendabex.sdk.controller.other.ClientCmdRecorderAction;
import com.rendabex.sdk.util.Tool;

/**
 * The outcome of buying beans from the charging dialog. A payment is recorded with its command
 * code and the cost is checked again, as after a charge message; any other outcome is only told.
 */
final class ChargePayCallback implements PayCallback {
	private ActivityController controller;
	private final String cmdCode;

	ChargePayCallback(ActivityController controller, String cmdCode) {
		this.controller = controller;
		this.cmdCode = cmdCode;
	}

	@Override
	public final void onError(int state) {
		if (state == 1) {
			ClientCmdRecorderAction action = new ClientCmdRecorderAction(null, cmdCode, "");
			action.setSource("p12");
			action.execute();
			controller.showProgress("正在验证充值是否成功");
			controller.mVerifying = true;
			controller.mVerifyCount++;
			ActivityController.requestBattleCost(controller, "PkStyleOne".equals(controller.mPkStyle) ? "2" : "1");
		} else if (state == 3 || state == 5) {
			Tool.showToast("充值已提交，请稍后查询");
		} else {
			Tool.showToast("充值未成功");
		}
	}

	@Override
	public final void onComplete() {
		Tool.showToast("网络连接失败，请稍后再试");
	}

	@Override
	public final void onCancel() {
		Tool.showToast("充值成功");
		controller.refreshTabBar();
	}
}
