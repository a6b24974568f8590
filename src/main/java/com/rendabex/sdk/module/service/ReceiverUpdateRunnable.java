/*
 * Runnable that reports an ongoing download for one package. If TaskWallActivity is not active, it
 * first records state 4 for the package through ServiceReceiver.setDownloadState. It then calls
 * onDownloading with title, subtitle, name, kind, position, tag and extra when a callback is set.
 */
package com.rendabex.sdk.module.service;

import com.rendabex.sdk.module.taskwall.TaskWallActivity;

final class ReceiverUpdateRunnable implements Runnable {
	private final String title;
	private final String subtitle;
	private final String name;
	private final int kind;
	private final int position;
	private final String tag;
	private final String extra;
	private ServiceReceiver receiver;

	ReceiverUpdateRunnable(ServiceReceiver receiver, String packageName,
			String title, String subtitle, int kind, int position,
			String tag, String extra) {
		this.receiver = receiver;
		this.title = title;
		this.subtitle = subtitle;
		this.name = packageName;
		this.kind = kind;
		this.position = position;
		this.tag = tag;
		this.extra = extra;
	}

	@Override
	public final void run() {
		if (!TaskWallActivity.isActive) {
			ServiceReceiver.setDownloadState(this.name, 4);
		}
		if (receiver.callback != null)
			receiver.callback.onDownloading(this.title, this.subtitle, this.name,
					this.kind, this.position, this.tag, this.extra);
	}

}
