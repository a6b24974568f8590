/*
 * Runnable posted to the service handler by DownloadTask that shows a short toast saying the
 * download is done and can be installed from the notification.
 */
package com.rendabex.sdk.module.service;

import android.widget.Toast;

final class DownloadFinishToast implements Runnable {
	private DownloadTask task;

	DownloadFinishToast(DownloadTask task) {
		this.task = task;
	}

	@Override
	public final void run() {
		Toast.makeText(task.service.context, "已下载完成,点击通知栏安装", Toast.LENGTH_SHORT)
				.show();
	}
}
