/*
 * Runnable whose run does nothing; onRequestFailed posts it.
 */
package com.rendabex.sdk.module.taskwall;

final class EmptyTask implements Runnable {
	EmptyTask(TaskWallActivity activity) {
		
	}

	public final void run() {
		
	}
}
