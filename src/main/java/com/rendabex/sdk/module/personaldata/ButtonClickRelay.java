/*
 * Click listener that only closes the activity's current dialog, whatever view was clicked.
 */
package com.rendabex.sdk.module.personaldata;

import android.view.View;

final class ButtonClickRelay implements View.OnClickListener 
{
	private PersonalDataActivity activity;
	ButtonClickRelay(PersonalDataActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View view)
	{
		activity.closeDialog();
	}
}
