/*
 * Opens LeaveMessageActivity for the user whose personal page is shown. The activity's userId goes
 * in the "userid" extra, and it is read at tap time, not when the listener was made.
 */
package com.rendabex.sdk.module.personal;

import android.content.Intent;
import android.view.View;

import com.rendabex.sdk.module.leavemessage.LeaveMessageActivity;

/**
 * The 留言 button: opens the message board of the user shown.
 */
final class AttentionClickListener implements View.OnClickListener {
	private PersonalActivity activity;

	AttentionClickListener(PersonalActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		Intent intent = new Intent(this.activity, LeaveMessageActivity.class);
		intent.putExtra("userid", this.activity.userId);
		this.activity.startActivity(intent);
	}
}
