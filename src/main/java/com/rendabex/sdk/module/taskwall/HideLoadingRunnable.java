/*
 * When run, sets the activity's loading view to GONE; the null check makes a run before that view
 * exists do nothing.
 */
package com.rendabex.sdk.module.taskwall;

import android.view.View;

/**
 * Hides the task list's loading row.
 */
final class HideLoadingRunnable implements Runnable {
	private TaskWallActivity activity;

	HideLoadingRunnable(TaskWallActivity activity) {
		this.activity = activity;
	}

	public final void run() {
		if (activity.loadingView != null) {
			activity.loadingView.setVisibility(View.GONE);
		}
	}
}
