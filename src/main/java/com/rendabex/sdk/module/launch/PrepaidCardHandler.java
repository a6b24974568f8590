/*
 * Turns message codes from PrepaidCardPayCallback into UI on its looper thread: 0 closes dialogs
 * and reports success tagged "Pcard", 1 shows a verifying toast and 2 a network-failure toast;
 * other codes are ignored.
 */
package com.rendabex.sdk.module.launch;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

final class PrepaidCardHandler extends Handler {
	private PrepaidCardClickListener owner;
	
	PrepaidCardHandler(PrepaidCardClickListener owner) {
		this.owner = owner;
	}

	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch(msg.what) {
		case 0:
			owner.game.dismissDialogs();
			owner.game.buyPropListener.onBuyPropResultListener(true, "Pcard");
			break;
		case 1:
			Toast.makeText(RendaBexInterface.activity, "正在验证充值是否成功...", Toast.LENGTH_SHORT).show();
			break;
		case 2:
			Toast.makeText(RendaBexInterface.activity, "联网失败，请稍后重试", Toast.LENGTH_SHORT).show();
		}
	}
}
