/*
 * Shows the T-point payment outcome on its looper thread. Message 0 opens the success dialog and
 * sets unusedCount to unusedCountStr minus propCountStr; message 1 reports failure with an empty
 * tag.
 */
package com.rendabex.sdk.module.launch;

import android.os.Handler;
import android.os.Message;

final class TomPayResultHandler extends Handler {
	private TomPayClickListener owner;

	TomPayResultHandler(TomPayClickListener owner) {
		this.owner = owner;
	}

	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
			case 0:
				owner.game.showDialogView("支付成功", owner.game.chargingSuccessRemind, "继续", owner.game.onRechargeClick, null, null, false);
				// For example "10" minus "3" gives 7; a non-decimal string throws
				// NumberFormatException after the dialog is already shown.
				owner.game.unusedCount = Integer.parseInt(owner.game.unusedCountStr) - Integer.parseInt(owner.game.propCountStr);
				// Writes the count into the chargingSuccessRemind that the click listener created
				// before starting the payment.
				owner.game.chargingSuccessRemind.setRemindText(String.valueOf(owner.game.unusedCount));
				break;
			case 1:
				owner.game.buyPropListener.onBuyPropResultListener(false, "");
			default:
		}
	}
}
