/*
 * Background thread that scans the download directory for one runType, page, group and keyword
 * query and then marks installed games for that page and group. After both calls return on this
 * thread, it broadcasts ACTION_SEARCH_COMPLETE with cmd 17, runType and groupIndex through the
 * service context.
 */
package com.rendabex.sdk.module.service;

import android.content.Intent;

import com.rendabex.sdk.util.CSLog;
import com.rendabex.sdk.util.Utility;

import java.io.File;

public final class SearchTask extends Thread {
	private RendaBexService service;
	private File downloadDir = new File(Utility.DOWNLOAD_DIR + "/");
	private int runType;
	private int pageIndex;
	private int groupIndex;
	private String keyword;

	public SearchTask(RendaBexService service, int runType, int pageIndex,
			int groupIndex, String keyword) {
		this.service = service;
		this.runType = runType;
		this.pageIndex = pageIndex;
		this.groupIndex = groupIndex;
		this.keyword = keyword;
	}

	@Override
	public final void run() {
		// downloadDir is set once at field initialisation with new File, so this check is always
		// true.
		if (downloadDir != null) {
			RendaBexService.scanDownloadDir(service, downloadDir, runType,
					pageIndex, groupIndex, keyword);
			service.markInstalledGames(runType, pageIndex, groupIndex);

			Intent intent = new Intent();
			intent.setAction("ACTION_SEARCH_COMPLETE");
			intent.putExtra("cmd", 17);
			intent.putExtra("runType", runType);
			intent.putExtra("groupIndex", groupIndex);
			service.context.sendBroadcast(intent);
			CSLog.debug(RendaBexService.class,
					"ACTION_SEARCH_COMPLETE");
		}
	}

}
