/*
 * Forwards a tap on the avatar to showAvatarPicker, which builds a new picker on every call.
 */
package com.rendabex.sdk.module.personaldata;

import android.view.View;

/**
 * The avatar: opens the avatar picker.
 */
final class AvatarClickListener implements View.OnClickListener
{
	private PersonalDataActivity activity;

	AvatarClickListener(PersonalDataActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onClick(View view)
	{
		activity.showAvatarPicker();
	}
}
