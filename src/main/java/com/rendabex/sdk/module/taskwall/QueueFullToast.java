/*
 * Runnable posted by TaskWallActivity.onDownloadQueueFull to show a short toast, through the
 * activity's context, saying the download queue is full.
 */
package com.rendabex.sdk.module.taskwall;

import android.widget.Toast;

/**
 * @ClassName: QueueFullToast
 * @Description: 当下载队列负载超过其容量时的Runnalbe
 */
final class QueueFullToast implements Runnable {
	/**
	 * 活动
	 */
	private TaskWallActivity activity;

	QueueFullToast(TaskWallActivity activity) {
		this.activity = activity;
	}

	/**
	 * @Method: run
	 * @Description: 重写Runnable的run方法
	 */
	public final void run() {
		Toast.makeText(this.activity.context, "任务队列已满...,无法下载!", Toast.LENGTH_SHORT).show();
	}
}
