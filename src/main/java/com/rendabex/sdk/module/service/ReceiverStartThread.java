/*
 * Runs StartReceiver.handleStart on its own thread, passing three null arguments, for the receiver
 * given at construction.
 */
package com.rendabex.sdk.module.service;

import android.content.Context;

public final class ReceiverStartThread extends Thread {
	private StartReceiver receiver;

	public ReceiverStartThread(StartReceiver receiver, Context context, String string, String string1) {
		super();
		this.receiver = receiver;
	}

	@Override
	public final void run() {
		this.receiver.handleStart(null, null, null);
	}
}
