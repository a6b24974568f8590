package com.rendabex.sdk.module.service;

/**
 * Download events that ServiceReceiver and InstallReceiver pass to a screen. The first three
 * arguments are the file name, the game's unique code and its id; the ints are the runType and
 * groupIndex of the request.
 */
public interface DownloadStateCallback {

	public void onDownloading(String fileName, String uniqCode, String gid, int runType, int groupIndex,
			String before, String after);

	/** after: the request's "after" (the task wall's flag of the finish reward). */
	public void onDownloadFinished(String fileName, String uniqCode, String gid, int runType, int groupIndex,
			String after);

	public void onDownloadError(String fileName, String uniqCode, String gid, int runType, int groupIndex);

	/** The service runs as many downloads as it takes; this one was refused. */
	public default void onDownloadQueueFull() {
	}

	/** The scan of the download folder is done: redraw the download states. */
	public default void onDownloadStateReset() {
	}

	public default void onPackageInstalled(String packageName, int runType, int groupIndex) {
	}

	public default void onDownloadProgress(String name, int progress, int total) {
	}
}
