/*
 * Stores the chosen daily item's id and list index on the activity and marks the last action "绑定".
 * It then opens the bind dialog, whose send and dismiss buttons reach the activity back through
 * this runnable.
 */
package com.rendabex.sdk.module.taskwall;

final class BindClickRunnable implements Runnable {
	BindClickListener bindClick;
	private final String taskId;
	private final int index;


	BindClickRunnable(BindClickListener bindClick, String s,
			int i) {
		this.bindClick = bindClick;
		taskId = s;
		index = i;
	}

	public final void run() {

		bindClick.populateTask.activity.lastSignInStatus = "绑定";
		bindClick.populateTask.activity.lastAdUrl = taskId;
		// adCount is the index that BindingStateRunnable and MarkTaskDoneRunnable later use to
		// find this item's button in dailyWallView.
		bindClick.populateTask.activity.adCount = index;
		bindClick.populateTask.activity.showBindDialog(new SendBindClickListener(this), new DismissClickListener(this));
	}
}
