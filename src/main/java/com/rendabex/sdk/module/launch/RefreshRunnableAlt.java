/*
 * Same as RefreshRunnable: running it calls refresh on the stored RendaBexInterface.
 */
package com.rendabex.sdk.module.launch;

final class RefreshRunnableAlt implements Runnable {

	private RendaBexInterface owner;

	RefreshRunnableAlt(RendaBexInterface RendaBexIntf) {
		super();
		owner = RendaBexIntf;
	}

	@Override
	public final void run() {
		owner.refresh();
	}
}
