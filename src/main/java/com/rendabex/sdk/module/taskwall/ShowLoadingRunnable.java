/*
 * When run, makes the activity's loading view VISIBLE; if that view has not been set yet, a run
 * does nothing.
 */
package com.rendabex.sdk.module.taskwall;

import android.view.View;

/**
 * Shows the task list's loading row.
 */
final class ShowLoadingRunnable implements Runnable {
	private TaskWallActivity activity;

	ShowLoadingRunnable(TaskWallActivity activity) {
		this.activity = activity;
	}

	public final void run() {
		if (activity.loadingView != null) {
			activity.loadingView.setVisibility(View.VISIBLE);
		}
	}
}
