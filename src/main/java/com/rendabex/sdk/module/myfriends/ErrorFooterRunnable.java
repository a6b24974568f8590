/*
 * Handles a list request error for the currently shown tab. On the first page it shows the empty
 * footer message and marks the tab empty, which stops scroll loading. On later pages it clears
 * loading so that scrolling can retry. In both cases the message is toasted.
 */
package com.rendabex.sdk.module.myfriends;

import android.widget.Toast;

final class ErrorFooterRunnable implements Runnable {

	private MyFriendsActivity activity;
	private final String message;

	ErrorFooterRunnable(MyFriendsActivity activity, String message) {
		this.activity = activity;
		this.message = message;
	}

	@Override
	public final void run() {
		if (activity.currentState.page == 1) {
			activity.listView.setFooterMsg();
			activity.currentState.empty = true;
		} else { 
			activity.currentState.loading = false;
		}
		Toast.makeText(activity.context, message.toString() , Toast.LENGTH_SHORT).show();
	}
}
