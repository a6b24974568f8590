/*
 * On click, opens MyFriendsActivity for the user the activity shows, with type "1" and the
 * activity's userId as the vid extra.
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

	@Override
	public final void onClick(View view) {
		Intent intent = new Intent(this.activity.context, MyFriendsActivity.class);
		intent.putExtra("type", "1");
		intent.putExtra("vid", this.activity.userId);
		// REORDER_TO_FRONT brings an already running MyFriendsActivity forward instead of stacking
		// a new one.
		if (Utility.isStartIcon())
			intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		this.activity.context.startActivity(intent);
	}
}
