/*
 * Runnable that reports a game as UNDOWNLOAD to the activity's onDownloadStateChanged. The game id
 * and package name are fixed at construction, so a later run reports the values captured when it
 * was queued.
 */
package com.rendabex.sdk.module.personal;

import com.rendabex.sdk.module.rendabex.HotGameInfo;

final class UndownloadStateRunnable implements Runnable {
	private PersonalActivity activity;
	private final String gameId;
	private final String packageName;

	UndownloadStateRunnable(PersonalActivity activity, final String gid, final String pn) {
		this.activity = activity;
		this.gameId = gid;
		this.packageName = pn;
	}

	@Override
	public final void run() {
		this.activity.onDownloadStateChanged(HotGameInfo.UNDOWNLOAD, this.gameId, this.packageName);
	}
}
