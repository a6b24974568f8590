/*
 * Applies a bind result to the screen: a non-empty text hides the bind button and fills account
 * item 5, and the bind info is reset to empty strings either way.
 */
package com.rendabex.sdk.module.personaldata;

import android.view.View;

final class BindResultRunnable implements Runnable
{
	private PersonalDataActivity activity;
	private final String text;
	
	BindResultRunnable(PersonalDataActivity activity, String text)
	{
		this.activity = activity;
		this.text = text;
	}
	
	@Override
	public final void run()
	{
		if (text != null && !text.equals(""))
		{
			activity.bindButton.setVisibility(View.GONE);
			activity.setAccountItem(text, 5);
		}
		activity.setBindInfo("", "");
	}
}
