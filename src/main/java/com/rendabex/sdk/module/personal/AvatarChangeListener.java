/*
 * Bitmap callback that AvatarPickClickListener hands to the avatar picker; it reaches the activity
 * through that listener's package-visible activity field.
 */
package com.rendabex.sdk.module.personal;

import android.graphics.Bitmap;
import android.view.View;

import com.rendabex.sdk.controller.view.BitmapCallback;

final class AvatarChangeListener implements BitmapCallback {
	private AvatarPickClickListener owner;

	AvatarChangeListener(AvatarPickClickListener owner) {
		this.owner = owner;
	}

	@Override
	public final void onBitmapReady(Bitmap bitmap) {
		// Closes the picker dialog, then shows the chosen bitmap.
		this.owner.activity.dismissDialog();
		this.owner.activity.userInfoView.avatarImage.setImageBitmap(bitmap);
		// VISIBLE is set after the bitmap, so the avatar shows even if the image view was hidden
		// before the pick.
		this.owner.activity.userInfoView.avatarImage.setVisibility(View.VISIBLE);
	}
}
