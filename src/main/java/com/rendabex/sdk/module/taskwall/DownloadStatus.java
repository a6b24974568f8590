package com.rendabex.sdk.module.taskwall;

/**
 * Download state for one task name. It starts at UNDOWNLOAD, and TaskViewItem treats any unknown
 * value like UNDOWNLOAD.
 */
public class DownloadStatus {

	public static final int UNDOWNLOAD = 0;
	public static final int DOWNLOADED = 1;
	/**
	 * The value is 4, not 2. DownloadStartRunnable writes the literal 4.
	 */
	public static final int DOWNING = 4;

	private String name;
	private int status;

	/**
	 * @return the name
	 */
	public final String getName() {
		return name;
	}


	/**
	 * @return the status
	 */
	public final int getStatus() {
		return status;
	}

	/**
	 * @param status the status to set
	 */
	public final void setStatus(int status) {
		this.status = status;
	}

	public DownloadStatus(String name) {
		this.name = name;
		this.status = 0;
	}


}
