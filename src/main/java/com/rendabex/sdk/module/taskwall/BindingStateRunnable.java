/*
 * Run on the activity handler after a bind send step, it calls loadWall(82, ...) with the stored
 * task id, then relabels the daily item at the stored adCount "绑定中".
 */
package com.rendabex.sdk.module.taskwall;

final class BindingStateRunnable implements Runnable {
	private BindCallback bindCallback;

	BindingStateRunnable(BindCallback bindCallback) {
		this.bindCallback = bindCallback;
	}

	public final void run() {
		bindCallback.activity.loadWall(82, bindCallback.activity.lastAdUrl, "", "", "");
		((TaskViewItem) bindCallback.activity.dailyWallView.getItems().get(
				bindCallback.activity.adCount))
				.getActionButton().setText("绑定中");
	}
}
