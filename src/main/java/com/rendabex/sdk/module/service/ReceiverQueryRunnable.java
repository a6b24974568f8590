/*
 * Runnable that reports a download error for one package. If TaskWallActivity is not active, it
 * first records state 0 for the package through ServiceReceiver.setDownloadState. It then passes
 * title, subtitle, name, kind and position to onDownloadError when a callback is set.
 */
package com.rendabex.sdk.module.service;

import com.rendabex.sdk.module.taskwall.TaskWallActivity;

final class ReceiverQueryRunnable implements Runnable {
	private final String title;
	private final String subtitle;
	private final String name;
	private final int kind;
	private final int position;
	private ServiceReceiver receiver;

	ReceiverQueryRunnable(ServiceReceiver receiver, String packageName,
			String title, String subtitle, int kind, int position) {
		this.receiver = receiver;
		this.title = title;
		this.subtitle = subtitle;
		this.name = packageName;
		this.kind = kind;
		this.position = position;
	}

	@Override
	public final void run() {
		if (!TaskWallActivity.isActive) {
			ServiceReceiver.setDownloadState(this.name, 0);
		}
		if (receiver.callback != null)
			receiver.callback.onDownloadError(this.title, this.subtitle, this.name,
					this.kind, this.position);

	}
}
