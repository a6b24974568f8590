/*
 * Shows a network-failure toast when it receives message 3; every other message code is ignored,
 * and the owner passed in is not kept.
 */
package com.rendabex.sdk.module.launch;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

final class AlipayHandler extends Handler {
	AlipayHandler(AlipayClickListener owner) {
	}

	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		if(msg.what == 3) {
			Toast.makeText(RendaBexInterface.activity, "联网失败，请稍后重试", Toast.LENGTH_SHORT).show();
		}

	}
}
