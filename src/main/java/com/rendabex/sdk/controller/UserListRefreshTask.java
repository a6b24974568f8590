package com.rendabex.sdk.controller;

/**
 * Draws the challenge letter again with the current page of challengers.
 */
final class UserListRefreshTask implements Runnable {
	private ActivityController controller;

	UserListRefreshTask(ActivityController controller) {
		this.controller = controller;
	}

	@Override
	public final void run() {
		if (controller.mPageUsers != null) {
			controller.showChallengeLetterTwo(controller.mPageUsers, controller.mNextCursor);
		}
	}
}
