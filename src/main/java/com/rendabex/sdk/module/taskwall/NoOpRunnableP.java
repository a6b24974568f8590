/*
 * A Runnable whose run has no effect, created with a TaskWallActivity.
 */
package com.rendabex.sdk.module.taskwall;

final class NoOpRunnableP implements Runnable {
	NoOpRunnableP(TaskWallActivity tw) {
	}

	@Override
	public final void run() {
	}

}
