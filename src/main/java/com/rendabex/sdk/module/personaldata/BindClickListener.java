package com.rendabex.sdk.module.personaldata;

import android.view.View;

/**
 * The 绑定 button: acts on it on the UI thread, by its current text.
 */
final class BindClickListener implements View.OnClickListener
{
	private PersonalDataActivity activity;

	BindClickListener(PersonalDataActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onClick(View view)
	{
		activity.mMainHandler.post(new BindButtonRunnable(activity));
	}
}
