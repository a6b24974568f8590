/*
 * A Runnable whose run does nothing, built from a TaskWallActivity.
 */
package com.rendabex.sdk.module.taskwall;

final class NoOpRunnableE implements Runnable {
	NoOpRunnableE(TaskWallActivity tw) {
	}

	@Override
	public final void run() {
	}

}
