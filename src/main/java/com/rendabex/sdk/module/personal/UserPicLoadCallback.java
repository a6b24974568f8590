/*
 * Once a bitmap is ready, tells the user info view to set the avatar from the pic field of the
 * UserInfo given at construction, not from the delivered bitmap.
 */
package com.rendabex.sdk.module.personal;

import android.graphics.Bitmap;

import com.rendabex.sdk.controller.view.BitmapCallback;
import com.rendabex.sdk.controller.data.UserInfo;

final class UserPicLoadCallback implements BitmapCallback {
	private final UserInfo pic;
	private PersonalActivity activity;

	UserPicLoadCallback(PersonalActivity activity, UserInfo pic) {
		this.activity = activity;
		this.pic = pic;
	}

	@Override
	public final void onBitmapReady(final Bitmap bitmap) {
		activity.userInfoView.setUpic(pic.pic);
	}
}
