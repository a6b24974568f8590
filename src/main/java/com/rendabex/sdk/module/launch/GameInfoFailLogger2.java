/*
 * Shows the game-info fetch failure message through Tool.showMessage; the game argument is not
 * stored.
 */
package com.rendabex.sdk.module.launch;

import com.rendabex.sdk.util.Tool;

final class GameInfoFailLogger2 implements Runnable {
	GameInfoFailLogger2(RendaBexInterface game) {
	}

	public final void run() {
		Tool.showMessage("获取游戏信息失败");
	}
}
