package com.rendabex.sdk.controller;

import com.rendabex.sdk.module.pkarea.GameIconAdapter;
import com.rendabex.sdk.module.rendabex.HotGameInfo;
import com.rendabex.sdk.module.service.DownloadStateCallback;

/**
 * Keeps the game grid of the charging dialog in step with the downloads started from it.
 */
final class DownloadStateHandler implements DownloadStateCallback {
	private ActivityController controller;

	DownloadStateHandler(ActivityController controller) {
		this.controller = controller;
	}

	@Override
	public final void onDownloading(String fileName, String guniqCode, String gid, int before, int after, String gname, String extra) {
		update(guniqCode, gid, HotGameInfo.DOWNLOADING);
	}

	@Override
	public final void onDownloadFinished(String fileName, String guniqCode, String gid, int before, int after, String notifiid) {
		update(guniqCode, gid, HotGameInfo.DOWNLOADED);
	}

	@Override
	public final void onDownloadError(String fileName, String guniqCode, String gid, int before, int after) {
		update(guniqCode, gid, HotGameInfo.UNDOWNLOAD);
	}

	// The service names a download by the id it was started with (the game id) or the game's code.
	private static boolean matches(HotGameInfo game, String id) {
		return id != null && (id.equals(game.getGameId()) || id.equals(game.getGunIqCode()));
	}

	private void update(String guniqCode, String gid, int status) {
		if (controller.mChargingRemind == null) {
			return;
		}
		final GameIconAdapter adapter = controller.mChargingRemind.getGridViewAdapter();
		if (adapter == null || adapter.getItems() == null) {
			return;
		}
		for (Object item : adapter.getItems()) {
			HotGameInfo game = (HotGameInfo) item;
			if (matches(game, guniqCode) || matches(game, gid)) {
				game.setStatus(status);
			}
		}
		controller.runOnUiThread(adapter::notifyDataSetChanged);
	}
}
