/*
 * Only when the user info holds a non-null, non-empty bindInfo does it call loadWall(82, ...) with
 * the stored task id and relabel the daily item at adCount "已完成"; otherwise it does nothing.
 */
package com.rendabex.sdk.module.taskwall;

import com.rendabex.sdk.util.Utility;

final class MarkTaskDoneRunnable implements Runnable {
	private TaskWallActivity activity;

	MarkTaskDoneRunnable(TaskWallActivity taskwallactivity) {
		activity = taskwallactivity;
	}

	public final void run() {
		if (Utility.getUserInfo().bindInfo != null
				&& !"".equals(Utility.getUserInfo().bindInfo)) {
			activity.loadWall(82, activity.lastAdUrl, "", "", "");
			((TaskViewItem) activity.dailyWallView.getItems().get(
					activity.adCount))
					.getActionButton().setText("已完成");
		}
	}
}
