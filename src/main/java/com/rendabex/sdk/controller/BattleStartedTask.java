package com.rendabex.sdk.controller;

/**
 * The battle is registered and its beans paid: the arena closes so the game takes the battle over.
 */
final class BattleStartedTask implements Runnable {
	private ActivityController controller;

	BattleStartedTask(ActivityController controller) {
		this.controller = controller;
	}

	@Override
	public final void run() {
		controller.refreshTabBar();
		ActivityManager.finishAll();
	}
}
