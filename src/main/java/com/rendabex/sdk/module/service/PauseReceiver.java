/*
 * Receives pause broadcasts for one DownloadTask. Only the prefixed ACTION_DOWNLOAD_PAUSE action
 * with cmd 21 and an id extra equal to the task's uniqCode clears the task's running flag, which
 * stops the copy loop at its next check.
 */
package com.rendabex.sdk.module.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.rendabex.sdk.util.CSLog;
import com.rendabex.sdk.util.Tool;

final class PauseReceiver extends BroadcastReceiver {
	private DownloadTask task;

	PauseReceiver(DownloadTask task) {
		this.task = task;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		if ((Tool.getActionPrefix() + "ACTION_DOWNLOAD_PAUSE")
				.equals(intent.getAction())) {
			int commandId = intent.getIntExtra("cmd", -1);
			if (commandId == 21) {
				CSLog.debug(DownloadTask.class,
						"ACTION_DOWNLOAD_PAUSE");
				String key = intent.getStringExtra("id");
				int notifId = intent.getIntExtra("type", -1);
				String fileName = intent.getStringExtra("filename");
				String url = intent.getStringExtra("url");
				// equals is called on uniqCode, so a missing id extra simply does not match.
				if (task.uniqCode.equals(key)) {
					task.running = false;
				}

			}
		}
	}

}
