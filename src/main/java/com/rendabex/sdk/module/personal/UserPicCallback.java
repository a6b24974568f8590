/*
 * When a bitmap is ready, sets the user info view's picture from the stored user info's pic rather
 * than from the delivered bitmap.
 */
package com.rendabex.sdk.module.personal;

import android.graphics.Bitmap;

import com.rendabex.sdk.controller.view.BitmapCallback;
import com.rendabex.sdk.util.Utility;

final class UserPicCallback implements BitmapCallback {
	
	private PersonalActivity activity;
	
	UserPicCallback(PersonalActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onBitmapReady(Bitmap bitmap) {
		activity.userInfoView.setUpic(Utility.getUserInfo().pic);
	}
}
