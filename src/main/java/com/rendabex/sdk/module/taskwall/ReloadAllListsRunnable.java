/*
 * Clears the items of all four walls: featured, daily, normal and bonus. It does not refill them;
 * PopulateTaskListsRunnable does that from a task list.
 */
package com.rendabex.sdk.module.taskwall;

final class ReloadAllListsRunnable implements Runnable {
	private TaskWallActivity activity;

	ReloadAllListsRunnable(TaskWallActivity taskwallactivity) {
		activity = taskwallactivity;
	}

	public final void run() {
		activity.featuredWallView.clearItems();
		activity.dailyWallView.clearItems();
		activity.normalWallView.clearItems();
		activity.bonusWallView.clearItems();
	}
}
