/*
 * Runnable that shows the fixed self-challenge toast; the listener given to its constructor is not
 * kept.
 */
package com.rendabex.sdk.module.battlehistory;

import com.rendabex.sdk.util.Tool;

final class SelfChallengeToast implements Runnable {
	SelfChallengeToast(BattleCheckUserListener battlecheckuserlistener) {
		super();
	}

	@Override
	public final void run() {
		Tool.showToast("不能挑战自己哦，亲！");
	}
}
