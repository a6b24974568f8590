/*
 * Runnable posted to the service handler by DownloadTask that shows a short low-memory toast.
 */
package com.rendabex.sdk.module.service;

import android.widget.Toast;

final class LowMemoryToast implements Runnable {
	private DownloadTask task;

	LowMemoryToast(DownloadTask task) {
		this.task = task;
	}

	@Override
	public final void run() {
		Toast.makeText(task.service.context, "内存不足", Toast.LENGTH_SHORT).show();
	}
}
