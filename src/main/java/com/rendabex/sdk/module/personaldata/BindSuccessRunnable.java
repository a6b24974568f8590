/*
 * Shows a bind-success toast naming the bean count held in text and passes that text to
 * onBindSuccess; a null or empty text does nothing at all.
 */
package com.rendabex.sdk.module.personaldata;

import android.widget.Toast;

final class BindSuccessRunnable implements Runnable 
{
	private PersonalDataActivity activity;
	private final String text;
	
	BindSuccessRunnable(PersonalDataActivity activity, String text)
	{
		this.activity = activity;
		this.text = text;
	}
	
	@Override
	public final void run()
	{
		if (text != null && !text.equals(""))
		{
			Toast.makeText(activity.context, "绑定成功,恭喜您获得"
					+ text
					+ "个tom豆!", Toast.LENGTH_SHORT).show();
			activity.onBindSuccess(text);
		}
	}
}
