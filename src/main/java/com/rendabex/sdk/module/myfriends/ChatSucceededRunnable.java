/*
 * Run on the UI thread after a successful send: hides the progress indicator and shows a fixed
 * short toast.
 */
package com.rendabex.sdk.module.myfriends;

import android.widget.Toast;

final class ChatSucceededRunnable implements Runnable {

	private MyFriendsActivity activity;

	ChatSucceededRunnable(MyFriendsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.hideProgress();
		Toast.makeText(activity, "onUserChatSuccess", Toast.LENGTH_SHORT).show();
	}
}
