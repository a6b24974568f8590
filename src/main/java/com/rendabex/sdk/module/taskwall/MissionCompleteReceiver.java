/*
 * Registered by TaskWallActivity in onResume and unregistered in onPause; on the misson_complete
 * action it rewrites the header gold from the cached user info and ignores other actions.
 */
package com.rendabex.sdk.module.taskwall;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.rendabex.sdk.util.Utility;

final class MissionCompleteReceiver extends BroadcastReceiver {
	
	 public void onReceive(Context context, Intent intent) {
		 if("misson_complete".equals(intent.getAction())) {
			 
		 activity.userInfoView.setUg(Utility.getUserInfo().beans);
		 
		 }
	 }
		
		private TaskWallActivity activity;

		MissionCompleteReceiver(TaskWallActivity act) {
			super();
			activity = act;
		}

}
