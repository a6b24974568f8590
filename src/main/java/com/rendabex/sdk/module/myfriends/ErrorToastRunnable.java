/*
 * Shows a send error message as a short toast, and is posted through the activity handler by
 * sendError.
 */
package com.rendabex.sdk.module.myfriends;

import android.widget.Toast;

final class ErrorToastRunnable implements Runnable {

	private MyFriendsActivity activity;
	private final String message;

	ErrorToastRunnable(MyFriendsActivity activity, String message) {
		this.activity = activity;
		this.message = message;
	}

	@Override
	public final void run() {
		Toast.makeText(activity.context, message.toString() , Toast.LENGTH_SHORT).show();
	}
}
