/*
 * Shows a text fixed at construction as a short toast in the activity's context each time it runs.
 */
package com.rendabex.sdk.module.personaldata;

import android.widget.Toast;

final class ToastNoticeRunnable implements Runnable 
{
	private PersonalDataActivity activity;
	private final String text;

	ToastNoticeRunnable(PersonalDataActivity activity, String text)
	{
		this.activity = activity;
		this.text = text;
	}
	
	@Override
	public final void run() 
	{
		Toast.makeText(activity.context, this.text,
				Toast.LENGTH_SHORT).show();
	}
}
