/*
 * Decides what a bind button press does from its current label: "绑定" opens the bind dialog with
 * send and dismiss handlers, "绑定中" only shows a wait toast, and any other label does nothing.
 */
package com.rendabex.sdk.module.personaldata;

import android.widget.Toast;

final class BindButtonRunnable implements Runnable 
{
	PersonalDataActivity activity;
	BindButtonRunnable(PersonalDataActivity activity)
	{
		this.activity = activity;
	}
	
	@Override public final void run()
	{
		if (activity.bindButton.getText().equals("绑定"))
		{
			activity.showBindDialog(new SendRequestClickListener(this),
					new DismissClickListener(this));
		}
		else if (activity.bindButton.getText().equals("绑定中"))
		{
			Toast.makeText(activity.context, "正在绑定中,请稍后...",
					Toast.LENGTH_SHORT).show();
		}
	}
}
