/*
 * Runnable that asks ServiceReceiver's callback, when one is set, to reset download state.
 */
package com.rendabex.sdk.module.service;

final class ReceiverCountRunnable implements Runnable {
	private final int type;
	private final int index;
	private ServiceReceiver receiver;

	ReceiverCountRunnable(ServiceReceiver receiver, int type, int index) {
		this.receiver = receiver;
		this.type = type;
		this.index = index;
	}

	@Override
	public final void run() {
		if (receiver.callback != null)
			receiver.callback.onDownloadStateReset();
	}
}
