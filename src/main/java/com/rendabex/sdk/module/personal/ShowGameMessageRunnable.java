/*
 * Toasts the message of a game info result; the message is read when run executes, not when the
 * runnable is built.
 */
package com.rendabex.sdk.module.personal;

import com.rendabex.sdk.controller.game.GameInfoMessage;
import com.rendabex.sdk.util.Tool;

final class ShowGameMessageRunnable implements Runnable {
	
	private final GameInfoMessage gameResult;
	
	ShowGameMessageRunnable(PersonalActivity activity, GameInfoMessage gameResult) {
		this.gameResult = gameResult;
	}

	public final void run() {
		Tool.showToast(gameResult.message);
	}
}
