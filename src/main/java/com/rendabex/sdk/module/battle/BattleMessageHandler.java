/*
 * Shows a fixed toast for message codes 1, 2 and 3, the codes that RefreshClickListener and
 * PickRandomBattleRunnable send to uiHandler; any other code is ignored.
 */
package com.rendabex.sdk.module.battle;

import android.os.Handler;
import android.os.Message;

import com.rendabex.sdk.util.Tool;

final class BattleMessageHandler extends Handler {
	BattleMessageHandler(BattleActivity activity) {
	}

	@Override
	public final void handleMessage(Message message) {
		switch (message.what) {
		case 1:
			Tool.showToast("请选择玩家");
			break;
		case 2:
			Tool.showToast("正在加载...");
			break;
		case 3:
			Tool.showToast("只收到1封战书哦~去挑战吧~认识更多战友！");
			break;
		default:
			break;
		}
	}
}
