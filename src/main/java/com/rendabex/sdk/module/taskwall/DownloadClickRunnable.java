/*
 * Handles a tap on a featured item's action button by branching on the button's current label.
 * "下载" starts a download, "下载中" shows a still-downloading toast, and any other label shows a
 * task-finished toast. Starting a download needs a network and sends a broadcast whose action is
 * the Tool action prefix plus "CMD_START_DOWNLOAD_TASK", with the item's fields attached as
 * extras.
 */
package com.rendabex.sdk.module.taskwall;

import android.content.Intent;
import android.widget.Toast;

import com.framework.network.HttpClient;
import com.rendabex.sdk.util.CSLog;
import com.rendabex.sdk.util.Tool;

final class DownloadClickRunnable implements Runnable {
	private DownloadClickListener clickHandler;

	/**
	 * Position in featuredWallView's item list, set from the loop index in
	 * PopulateTaskListsRunnable; every lookup below reads the list again at this position.
	 */
	private final int index;

	DownloadClickRunnable(DownloadClickListener clickListener,
			int i) {
		clickHandler = clickListener;
		index = i;
	}

	public final void run() {
		if (((TaskViewItem) clickHandler.populateTask.activity.featuredWallView.getItems()
				.get(index)).getActionButton().getText().equals("下载")) {
			// Without a network only a toast is shown: no broadcast goes out and pendingTitle
			// keeps its old value.
			if (!HttpClient.isNetworkAvailable()) {
				Tool.showToast("无法连接网络，请检查网络配置");
			} else {
				String s = ((TaskViewItem) clickHandler.populateTask.activity.featuredWallView
						.getItems().get(index)).getItem().id;
				String gId = ((TaskViewItem) clickHandler.populateTask.activity.featuredWallView
						.getItems().get(index)).getItem().gid;

				String url = ((TaskViewItem) clickHandler.populateTask.activity.featuredWallView
						.getItems().get(index)).getItem().url;
				String s3 = ((TaskViewItem) clickHandler.populateTask.activity.featuredWallView
						.getItems().get(index)).getItem().gameName;
				String before = ((TaskViewItem) clickHandler.populateTask.activity.featuredWallView
						.getItems().get(index)).getItem().before;
				String after = ((TaskViewItem) clickHandler.populateTask.activity.featuredWallView
						.getItems().get(index)).getItem().after;
				// pendingTitle takes the item's reward before the broadcast is sent.
				clickHandler.populateTask.activity.pendingTitle = ((TaskViewItem) clickHandler.populateTask.activity.featuredWallView
						.getItems().get(index)).getItem().reward;
				Intent intent = new Intent();
				intent.setAction((new StringBuilder(String.valueOf(Tool.getActionPrefix()))).append(
						"CMD_START_DOWNLOAD_TASK").toString());
				// Along with cmd 9, the extras carry the url, game name, a file name that
				// Tool.getFileName takes from the url, id, gid, and the before and after values.
				intent.putExtra("cmd", 9);
				intent.putExtra("url", url);
				intent.putExtra("gname", s3);
				CSLog.d(TaskWallActivity.class, "url == " + url);
				intent.putExtra("filename", Tool.getFileName(url));
				CSLog.d(TaskWallActivity.class, "mId == " + s);
				intent.putExtra("id", s);
				CSLog.d(TaskWallActivity.class, "mGid == " + gId);
				intent.putExtra("gid", gId);
				CSLog.d(TaskWallActivity.class, "before == " + before);
				intent.putExtra("before", before);
				CSLog.d(TaskWallActivity.class, "after == " + after);
				intent.putExtra("after", after);
				clickHandler.populateTask.activity.sendBroadcast(intent);
			}
		} else if (((TaskViewItem) clickHandler.populateTask.activity.featuredWallView.getItems()
				.get(index)).getActionButton().getText().equals("下载中")) {
			Toast.makeText(clickHandler.populateTask.activity.context, "游戏正在下载中...",
					Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(clickHandler.populateTask.activity.context, "这个游戏的下载任务已完成!",
					Toast.LENGTH_SHORT).show();
		}
	}
}
