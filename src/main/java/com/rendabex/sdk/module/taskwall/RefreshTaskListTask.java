/*
 * Calls refreshWalls on the activity reached through the RefreshRunnable it was built with.
 */
package com.rendabex.sdk.module.taskwall;

final class RefreshTaskListTask implements Runnable {
	private RefreshRunnable refreshTask;

	RefreshTaskListTask(RefreshRunnable refreshTask) {
		this.refreshTask = refreshTask;
	}

	public final void run() {
		refreshTask.activity.refreshWalls();
	}
}
