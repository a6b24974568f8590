package com.rendabex.sdk.controller;

/**
 * Shows the challenge letter with the challengers just drawn.
 */
final class UserPagesLoadedTask implements Runnable {
	private ActivityController controller;

	UserPagesLoadedTask(ActivityController controller) {
		this.controller = controller;
	}

	@Override
	public final void run() {
		controller.showChallengeLetterTwo(controller.mPageUsers, controller.mNextCursor);
	}
}
