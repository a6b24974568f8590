/*
 * Runnable that calls showNextMission on the controller, so the next notice can be shown from a
 * posted task.
 */
package com.rendabex.sdk.controller;

/**
 * Shows the next mission notice.
 */
final class NextMissionTask implements Runnable {
	private ActivityController controller;

	NextMissionTask(ActivityController controller) {
		this.controller = controller;
	}

	@Override
	public final void run() {
		controller.showNextMission();
	}
}
