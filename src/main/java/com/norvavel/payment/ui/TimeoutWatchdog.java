/*
 * Waits five seconds, then, if the task still runs, calls setTaskRunning(true) on its LoadingUI,
 * logs and clears running.
 */
package com.norvavel.payment.ui;

final class TimeoutWatchdog implements Runnable {
	
	private TomPayAsyncTask task;

	TimeoutWatchdog(final TomPayAsyncTask task1) {
		task = task1;
	}

	public final void run() {
		try {
			Thread.sleep(5000L);
		} catch (InterruptedException interruptedexception) {
			interruptedexception.printStackTrace();
		}
		// Reached after the full wait, or at once if the sleep is interrupted.
		if (task.running) {
			LoadingUI.getInstance(task.activity).setTaskRunning(true);
			Logger.log("TomPayAsyncTask", "已经大于超时时间，允许手动cancel");
			task.running = false;
		}
		return;
	}
}
