/*
 * Runnable that shows a toast saying the download queue is full; its constructor ignores the
 * activity passed in.
 */
package com.rendabex.sdk.module.rendabex;

import com.rendabex.sdk.util.Tool;

/**
 * 当前下载队列已满
 * 
 */
final class DownloadQueueFullTask implements Runnable {
	DownloadQueueFullTask(RendaBexActivity rendaBexActivity) {
	}

	@Override
	public final void run() {
		Tool.showToast("任务队列已满...,无法下载!");
	}
}
