/*
 * Runnable that calls refreshWalls on the activity it holds.
 */
package com.rendabex.sdk.module.taskwall;

final class TaskWallRefreshRunnable implements Runnable {
	private TaskWallActivity activity;

	TaskWallRefreshRunnable(TaskWallActivity taskwallactivity) {
		activity = taskwallactivity;
	}

	public final void run() {
		activity.refreshWalls();
	}
}
