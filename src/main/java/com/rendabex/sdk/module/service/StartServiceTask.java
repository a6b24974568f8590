package com.rendabex.sdk.module.service;

import android.content.Context;
import android.content.Intent;

/**
 * Starts RendaBexService with an explicit intent built on the given context. Only the context is
 * stored.
 */
final class StartServiceTask implements Runnable {
	private final Context context;

	StartServiceTask(StartReceiver receiver, Context context) {
		this.context = context;
	}

	@Override
	public final void run() {
		Intent intent = new Intent(context, RendaBexService.class);
		context.startService(intent);
	}
}
