/*
 * Maps the prepaid-card screen's outcomes to UI actions. In onError the state picks the path: 1
 * reports success directly, 3 posts the verifying message, 5 records command c37, and every other
 * state reopens the charge reminder dialog, with state 4 first showing a recharge-failed message.
 */
package com.rendabex.sdk.module.launch;

import android.os.Handler;
import android.widget.Toast;

import com.rendabex.sdk.controller.other.ClientCmdRecorderAction;
import com.rendabex.sdk.util.Tool;
import com.rendabex.sdk.util.Utility;
import com.norvavel.pkgamepayment.PayCallback;

final class PrepaidCardPayCallback implements PayCallback {
	private Handler handler;
	private PrepaidCardClickListener owner;

	PrepaidCardPayCallback(PrepaidCardClickListener owner, Handler handler) {
		this.owner = owner;
		this.handler = handler;
	}

	public final void onComplete() {
		this.handler.sendEmptyMessage(2);
	}

	public final void onCancel() {
		this.handler.sendEmptyMessage(0);
	}

	public final void onError(int state) {
		StringBuilder stringBuilder = new StringBuilder(String.valueOf(Utility.getTimestampWithMillis()));
		stringBuilder.append("TomPayPrepaidCardUI payExitCallback state=");
		stringBuilder.append(state);
		stringBuilder.toString();
		Tool.logDebug();
		if(state == 1) {
			// State 1 shows the toast and calls the listener directly on the calling thread,
			// without going through the handler.
			Toast.makeText(RendaBexInterface.activity, "购买成功", Toast.LENGTH_SHORT)
			.show();
			owner.game.buyPropListener.onBuyPropResultListener(true, "Pcard");
		}else if(state == 3) {
			this.handler.sendEmptyMessage(1);
		}else if(state == 5) {
			ClientCmdRecorderAction action = new ClientCmdRecorderAction(null, "c37", "");
			action.addParam("p13");
			action.send();
        }else {
        	// Only state 4 adds the failure message; states such as 0 or 2 reach the reminder
        	// dialog without it.
        	if(state == 4) {
            	Tool.showMessage("充值失败，请重新充值");
            }
            owner.game.showDialogView(owner.game.chargeTitle,
            		owner.game.chargingRemindDialog, null, null, null, null, true);
            // The mission-message listener is attached to the reminder dialog after it is shown.
            owner.game.chargingRemindDialog.setOnMissionMsgListener(owner.game.missionMsgListener);
        }
	}
}
