package com.rendabex.sdk.controller;

import com.norvavel.pkgamepayment.PayCallback;
import com.norvavel.pkgamepayment.TomPaymentInfo;
import com.norvavel.pkgamepayment.TomPaymentStartup;
import com.rendabex.sdk.controller.other.ClientCmdRecorderAction;
import com.rendabex.sdk.util.Tool;
import com.rendabex.sdk.util.Utility;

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

	/**
	 * Closes the charging dialog and readies a purchase of beans, recorded under the command code.
	 *
	 * @return the address at which the payment server credits the beans
	 */
	static String start(ActivityController controller, String cmdCode) {
		controller.closeDialog();
		TomPaymentStartup.Tompay4PKInit();
		controller.mPaymentInfo = new TomPaymentInfo(controller, 0, "TOM_T");
		controller.mPayCallback = new ChargePayCallback(controller, cmdCode);
		return "http://g.payserver.example/cogame/v04/addgold_v04.jsp?uid=" + Utility.getUid() + "&p=2"
				+ "&v=" + Utility.getSdkVersion();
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
