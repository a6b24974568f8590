/*
 * Shows a UserInfoResponse's message as a short toast; the response is kept by reference and its
 * message field is read only at run time.
 */
package com.rendabex.sdk.module.personaldata;

import android.widget.Toast;

import com.rendabex.sdk.controller.response.UserInfoResponse;

final class ToastUpdateRunnable implements Runnable
{
	private PersonalDataActivity activity;
	private final UserInfoResponse result;
	
	ToastUpdateRunnable(PersonalDataActivity activity, UserInfoResponse result)
	{
		this.activity = activity;
		this.result = result;
	}
	
	@Override
	public final void run()
	{
		Toast.makeText(activity.context, this.result.message,
				Toast.LENGTH_SHORT).show();
	}
}
