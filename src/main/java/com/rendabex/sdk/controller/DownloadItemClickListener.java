/*
 * Item click handler for the charging dialog's game grid. On the first tap it registers one
 * ServiceReceiver on the controller for finish, progress and error broadcasts. It then broadcasts
 * a start-download command with the game's URL, name, derived file name and game id, and marks the
 * item as downloading.
 */
package com.rendabex.sdk.controller;

import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.AdapterView;

import com.rendabex.sdk.module.rendabex.HotGameInfo;
import com.rendabex.sdk.module.service.ServiceReceiver;
import com.rendabex.sdk.util.Tool;

/**
 * Mission 47 in the charging dialog: the tapped game is handed to the download service, and the
 * dialog follows its progress.
 */
final class DownloadItemClickListener implements AdapterView.OnItemClickListener {
	private ActivityController controller;

	DownloadItemClickListener(ActivityController controller) {
		this.controller = controller;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		HotGameInfo game = (HotGameInfo) parent.getItemAtPosition(position);
		// Items without a download URL are ignored, so nothing is registered or sent for them.
		if (game == null || game.getDownloadUrl() == null) {
			return;
		}
		// The receiver is created only once per controller, so repeated taps never register it
		// twice.
		if (controller.mServiceReceiver == null) {
			controller.mServiceReceiver = new ServiceReceiver(controller.mDownloadStateCallback);
			IntentFilter filter = new IntentFilter();
			filter.addAction("ACTION_DOWNLOAD_FINISH");
			filter.addAction("ACTION_DOWNLOAD_ING");
			filter.addAction("ACTION_DOWNLOAD_ERROR");
			controller.registerReceiver(controller.mServiceReceiver, filter);
		}
		Intent intent = new Intent();
		intent.setAction(Tool.getActionPrefix() + "CMD_START_DOWNLOAD_TASK");
		intent.putExtra("cmd", 9);
		intent.putExtra("url", game.getDownloadUrl());
		intent.putExtra("gname", game.getName());
		intent.putExtra("filename", Tool.getFileName(game.getDownloadUrl()));
		intent.putExtra("id", game.getGameId());
		controller.sendBroadcast(intent);
		// The status is set locally right after the broadcast, so the item reads as downloading
		// before any progress broadcast arrives.
		game.setStatus(HotGameInfo.DOWNLOADING);
		Tool.showToast(game.getName() + "开始下载");
	}
}
