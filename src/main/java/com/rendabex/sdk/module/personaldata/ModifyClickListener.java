package com.rendabex.sdk.module.personaldata;

import android.view.View;

/**
 * The 修改资料 button: opens the form for nickname, gender and birthday.
 */
final class ModifyClickListener implements View.OnClickListener
{
	private PersonalDataActivity activity;

	ModifyClickListener(PersonalDataActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onClick(View view)
	{
		activity.showModifyDialog();
	}
}
