/*
 * Opens the friends list screen from the personal page on click, passing type "0" and the current
 * user's uid as the "vid" extra, and starts it through the activity's context.
 */
package com.rendabex.sdk.module.personal;

import android.content.Intent;
import android.view.View;

import com.rendabex.sdk.module.myfriends.MyFriendsActivity;
import com.rendabex.sdk.util.Utility;

final class FriendsClickListener implements View.OnClickListener {
	
	private PersonalActivity activity;
	
	FriendsClickListener(PersonalActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {
		Intent intent = new Intent(activity.context, MyFriendsActivity.class);
		intent.putExtra("type", "0");
		intent.putExtra("vid", Utility.getUid());
		activity.context.startActivity(intent);
	}
}
