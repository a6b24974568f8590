/*
 * Turns the Alipay screen's outcome into purchase results on the shared game object. State 1 from
 * onError records a command, then reports success at once for payStatus "0" or starts server
 * verification for "1", which BuyPropRetryTask carries on; any other state reopens the charge
 * reminder dialog.
 */
package com.rendabex.sdk.module.launch;

import android.os.Handler;
import android.widget.Toast;

import com.rendabex.sdk.controller.other.ClientCmdRecorderAction;
import com.rendabex.sdk.util.Tool;
import com.rendabex.sdk.util.Utility;
import com.norvavel.pkgamepayment.PayCallback;

final class AlipayPayCallback implements PayCallback {

	AlipayPayCallback(AlipayClickListener owner, Handler handler) {
		this.owner = owner;
		this.handler = handler;
	}

	public final void onCancel() {
	}

	public final void onComplete() {
		this.handler.sendEmptyMessage(3);
	}

	public final void onError(int state) {
		StringBuilder stringBuilder = new StringBuilder(String.valueOf(Utility.getTimestampWithMillis()));
		stringBuilder.append("TomPayAlipayUI payExitCallback state=");
		stringBuilder.append(state);
		stringBuilder.toString();
		Tool.logDebug();
		if(state == 1) {
			ClientCmdRecorderAction action = new ClientCmdRecorderAction(null, "c42", "");
			action.addParam("p13");
			action.send();
			// With state 1 and a payStatus other than "0" or "1", only the command is recorded.
			if(owner.game.payStatus.equals("0")) {
				Toast.makeText(RendaBexInterface.activity, "购买成功", Toast.LENGTH_SHORT)
				.show();
				owner.game.buyPropListener.onBuyPropResultListener(true, "Alipay");
			} else if(owner.game.payStatus.equals("1")) {
				owner.game.showProgress("正在验证充值是否成功");
				owner.game.isVerifying= true;
				// From 0 this becomes 1, so BuyPropRetryTask queries once more (count 2) and ends
				// the purchase as failed if the status is still "1" on the next round.
				owner.game.verifyCount++;
				owner.game.payResultTag = "Alipay";
				// A non-empty channel queries with "7"; null or empty uses "6", while "defaultTom"
				// counts as non-empty.
				if ((this.owner.game.payChannel != null)
						&& (!this.owner.game.payChannel.equals(""))) {
					RendaBexInterface.queryPayResult(this.owner.game, "7", this.owner.game.propCount);
				}else{
					RendaBexInterface.queryPayResult(this.owner.game, "6", this.owner.game.propCount);
				}
			}
		} else {
			this.owner.game.showDialogView(this.owner.game.chargeTitle,
					this.owner.game.chargingRemindDialog, null, null, null,
					null, true);
			this.owner.game.chargingRemindDialog
					.setOnMissionMsgListener(this.owner.game.missionMsgListener);
		}
	}
	private AlipayClickListener owner;
	private final Handler handler;
}
