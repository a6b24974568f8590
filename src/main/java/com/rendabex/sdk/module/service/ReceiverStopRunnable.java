/*
 * Runnable that tells ServiceReceiver's callback, when set, that the download queue is full.
 */
package com.rendabex.sdk.module.service;

final class ReceiverStopRunnable implements Runnable {
	private ServiceReceiver receiver;
	ReceiverStopRunnable(ServiceReceiver receiver) {
		this.receiver = receiver;
	}

	@Override
	public final void run() {
		if (receiver.callback != null)
			receiver.callback.onDownloadQueueFull();
	}
}
