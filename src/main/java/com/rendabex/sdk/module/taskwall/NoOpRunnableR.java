/*
 * Empty Runnable: run does nothing, and the constructor takes a TaskWallActivity.
 */
package com.rendabex.sdk.module.taskwall;

final class NoOpRunnableR implements Runnable {
	NoOpRunnableR(TaskWallActivity tw) {
	}

	@Override
	public final void run() {
	}

}
