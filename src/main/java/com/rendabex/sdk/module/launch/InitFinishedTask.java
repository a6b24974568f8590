package com.rendabex.sdk.module.launch;

/**
 * Tells the init listener on the UI thread that init has ended.
 */
final class InitFinishedTask implements Runnable {
	private final OnInitFinishedListener listener;

	InitFinishedTask(OnInitFinishedListener listener) {
		this.listener = listener;
	}

	public final void run() {
		listener.onInitFinished();
	}
}
