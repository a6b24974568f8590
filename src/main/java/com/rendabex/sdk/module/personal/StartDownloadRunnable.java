/*
 * Starts a game download: it closes the activity's dialog, shows a "下载中..." toast, then broadcasts
 * a start-download command. The url, game name, file name and game id travel as intent extras.
 */
package com.rendabex.sdk.module.personal;

import android.content.Intent;

import com.rendabex.sdk.util.Tool;

final class StartDownloadRunnable implements Runnable {
	private final String gameId;
	private final String gameName;
	private final String fileName;
	private final String url;
	/**
	 * The activity is reached through this wrapper's activity field, both for the dialog and for
	 * sending the broadcast.
	 */
	private ActivityWrapper host;

	StartDownloadRunnable(final ActivityWrapper host, final String url, final String gameName, final String fileName, final String gameId) {
		this.host = host;
		this.url = url;
		this.gameName = gameName;
		this.fileName = fileName;
		this.gameId = gameId;
	}

	@Override
	public final void run() {
		this.host.activity.dismissDialog();
		Tool.showToast("下载中...");
		Intent intent = new Intent();
		// The action is Tool.getActionPrefix() followed by CMD_START_DOWNLOAD_TASK; String.valueOf
		// turns a null prefix into the text "null".
		intent.setAction(String.valueOf(Tool.getActionPrefix()) + "CMD_START_DOWNLOAD_TASK");
		intent.putExtra("cmd", 9);
		// The extras go under the keys cmd, url, gname, filename and id, so any receiver must read
		// these exact names.
		intent.putExtra("url", this.url);
		intent.putExtra("gname", this.gameName);
		intent.putExtra("filename", this.fileName);
		intent.putExtra("id", this.gameId);
		this.host.activity.sendBroadcast(intent);
	}
}
