/*
 * On click, opens a "选择头像" dialog around a new UserPicView and keeps that view on the activity.
 */
package com.rendabex.sdk.module.personal;

import android.view.View;

import com.rendabex.sdk.controller.view.UserPicView;

final class AvatarPickClickListener implements View.OnClickListener {
	PersonalActivity activity;

	AvatarPickClickListener(PersonalActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		this.activity.userPicView = new UserPicView(this.activity, "");
		this.activity.showDialog("选择头像", this.activity.userPicView, null, null);
		// AvatarChangeListener reaches the activity through this object's activity field.
		this.activity.userPicView.setOnUserPicChangeListener(new AvatarChangeListener(this));
	}
}
