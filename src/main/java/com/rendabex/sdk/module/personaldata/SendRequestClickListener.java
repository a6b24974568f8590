/*
 * Confirm handler for the bind dialog: closes it, shows a sending progress message, then sends the
 * bound command to the bound port with the activity's bindSmsListener receiving the events.
 */
package com.rendabex.sdk.module.personaldata;

import android.view.View;

import com.rendabex.sdk.util.Utility;

final class SendRequestClickListener implements View.OnClickListener 
{
	private BindButtonRunnable parent;
	SendRequestClickListener(BindButtonRunnable parent)
	{
		this.parent = parent;
	}

	@Override public final void onClick(View view) 
	{
		parent.activity.closeDialog();
		parent.activity.showProgress("正在发送..");
		parent.activity.sendSms(Utility.getBoundPort(),
				Utility.getBoundFullCmd(), false,
				parent.activity.bindSmsListener);
	}
}
