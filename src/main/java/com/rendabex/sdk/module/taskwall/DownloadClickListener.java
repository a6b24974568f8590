/*
 * On each tap, posts a DownloadClickRunnable with this row's fixed index to the task wall
 * activity's handler, so the download work runs later from that queue.
 */
package com.rendabex.sdk.module.taskwall;

import android.view.View;

/**
 * Button of the featured download task at index.
 */
final class DownloadClickListener implements View.OnClickListener {
	final PopulateTaskListsRunnable populateTask;
	private final int index;

	DownloadClickListener(PopulateTaskListsRunnable populateTask, int index) {
		this.populateTask = populateTask;
		this.index = index;
	}

	public final void onClick(View view) {
		populateTask.activity.handler.post(new DownloadClickRunnable(this, index));
	}
}
