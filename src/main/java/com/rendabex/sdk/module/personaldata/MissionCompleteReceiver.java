/*
 * On the "misson_complete" action, refreshes account item 1 with the bean count from the current
 * user info; any other action is ignored.
 */
package com.rendabex.sdk.module.personaldata;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.rendabex.sdk.util.Utility;

final class MissionCompleteReceiver extends BroadcastReceiver 
{
	private PersonalDataActivity activity;
	MissionCompleteReceiver(PersonalDataActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public final void onReceive(Context context, Intent intent)
	{
		if ("misson_complete".equals(
				intent.getAction()))
		{
			activity.setAccountItem(Utility.getUserInfo().beans, 1);
		}
	}
}
