package com.rendabex.sdk.module.service;

import android.app.Notification;
import android.os.Handler;
import android.os.Message;

/**
 * Posts a download task's notification: what is its id, obj the Notification.
 */
final class NotifyHandler extends Handler {
	private RendaBexService service;

	NotifyHandler(RendaBexService service) {
		this.service = service;
	}

	@Override
	public final void handleMessage(Message msg) {
		if (msg.obj instanceof Notification) {
			service.notificationManager.notify(msg.what, (Notification) msg.obj);
		}
	}
}
