/*
 * Runnable whose run does nothing; onActionFailed posts it.
 */
package com.rendabex.sdk.module.taskwall;

final class EmptyTask2 implements Runnable {
	EmptyTask2(TaskWallActivity activity) {
		
	}

	public final void run() {
		
	}
}
