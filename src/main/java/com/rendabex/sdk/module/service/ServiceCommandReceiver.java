/*
 * Forwards each broadcast it receives, unchanged, to the RendaBexService given at construction
 * through handleCommand, and keeps no state of its own.
 */
package com.rendabex.sdk.module.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Hands the screens' download commands to the service.
 */
final class ServiceCommandReceiver extends BroadcastReceiver {
	private RendaBexService service;

	ServiceCommandReceiver(RendaBexService service) {
		this.service = service;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		service.handleCommand(intent);
	}
}
