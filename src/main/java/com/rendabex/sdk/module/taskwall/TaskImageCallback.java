/*
 * When a bitmap is ready, sets the user info view's picture from the stored user info's pic field,
 * not from the bitmap passed in.
 */
package com.rendabex.sdk.module.taskwall;

import android.graphics.Bitmap;

import com.rendabex.sdk.controller.view.BitmapCallback;
import com.rendabex.sdk.util.Utility;

final class TaskImageCallback implements BitmapCallback {
	private TaskWallActivity activity;

	TaskImageCallback(TaskWallActivity tw) {
		this.activity = tw;
	}

	@Override
	public final void onBitmapReady(Bitmap bitmap) {
		this.activity.userInfoView.setUpic(Utility.getUserInfo().pic);
	}
}
