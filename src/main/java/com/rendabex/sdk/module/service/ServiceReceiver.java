package com.rendabex.sdk.module.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.rendabex.sdk.module.taskwall.TaskWallActivity;

/**
 * Passes the download service's broadcasts (ACTION_DOWNLOAD_ING, ACTION_DOWNLOAD_FINISH,
 * ACTION_DOWNLOAD_ERROR, ACTION_SEARCH_COMPLETE) to the screen that registered it.
 */
public class ServiceReceiver extends BroadcastReceiver {

	/** cmd of ACTION_DOWNLOAD_ING while a download runs. */
	static final int CMD_DOWNLOADING = 49;
	/** cmd of ACTION_DOWNLOAD_ING when the service refused a download: its queue is full. */
	static final int CMD_QUEUE_FULL = 50;

	DownloadStateCallback callback;
	private Handler handler = new Handler();

	public ServiceReceiver(DownloadStateCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		String fileName = intent.getStringExtra("fileName");
		String uniqCode = intent.getStringExtra("guniqCode");
		String gid = intent.getStringExtra("gid");
		int runType = intent.getIntExtra("runType", 0);
		int groupIndex = intent.getIntExtra("groupIndex", 0);
		if ("ACTION_DOWNLOAD_ING".equals(action)) {
			if (intent.getIntExtra("cmd", CMD_DOWNLOADING) == CMD_QUEUE_FULL) {
				handler.post(new ReceiverStopRunnable(this));
			} else {
				handler.post(new ReceiverUpdateRunnable(this, gid, fileName, uniqCode, runType, groupIndex,
						intent.getStringExtra("before"), intent.getStringExtra("after")));
			}
		} else if ("ACTION_DOWNLOAD_FINISH".equals(action)) {
			handler.post(new ReceiverStartRunnable(this, gid, fileName, uniqCode, runType, groupIndex,
					intent.getStringExtra("before"), intent.getStringExtra("after")));
		} else if ("ACTION_DOWNLOAD_ERROR".equals(action)) {
			handler.post(new ReceiverQueryRunnable(this, gid, fileName, uniqCode, runType, groupIndex));
		} else if ("ACTION_SEARCH_COMPLETE".equals(action)) {
			handler.post(new ReceiverCountRunnable(this, runType, groupIndex));
		}
	}

	/**
	 * Keeps the task wall's download states while the task wall is not open.
	 */
	static void setDownloadState(String name, int state) {
		TaskWallActivity.setDownloadState(name, state);
	}
}
