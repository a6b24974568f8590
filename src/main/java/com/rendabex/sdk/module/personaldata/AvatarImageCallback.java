/*
 * Takes a loaded bitmap, closes the activity's open dialog, then shows the bitmap in the
 * activity's avatar view and makes that view visible.
 */
package com.rendabex.sdk.module.personaldata;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.rendabex.sdk.controller.view.BitmapCallback;

final class AvatarImageCallback implements BitmapCallback 
{
	private PersonalDataActivity activity;
	AvatarImageCallback(PersonalDataActivity activity)
	{
		this.activity = activity;
	}

	@Override public final void onBitmapReady(Bitmap bm) 
	{
		activity.closeDialog();
		activity.avatarView.setImageBitmap(bm);
		activity.avatarView.setVisibility(ImageView.VISIBLE);
	}
}
