/*
 * Runnable with an empty run method, constructed from a TaskWallActivity.
 */
package com.rendabex.sdk.module.taskwall;

final class NoOpRunnableF implements Runnable {
	NoOpRunnableF(TaskWallActivity tw) {
	}

	@Override
	public final void run() {
	}

}
