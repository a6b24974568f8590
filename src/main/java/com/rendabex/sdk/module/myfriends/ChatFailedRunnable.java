/*
 * Posted through the activity handler when a send result comes back as failed, and shows the
 * result's error message as a short toast; the caller has already hidden the progress indicator.
 */
package com.rendabex.sdk.module.myfriends;

import android.widget.Toast;

import com.rendabex.sdk.controller.request.SendResult;

final class ChatFailedRunnable implements Runnable {
	
		private MyFriendsActivity activity;
		private final SendResult result;
		
	 
		ChatFailedRunnable(MyFriendsActivity activity, SendResult result) {
			this.activity = activity;
			this.result = result;
		}
		
		@Override
		public final void run() {
			Toast.makeText(activity.context, result.errorMessage, Toast.LENGTH_SHORT).show();
		}
	}
