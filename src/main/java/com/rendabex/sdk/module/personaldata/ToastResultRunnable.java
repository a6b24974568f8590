/*
 * Shows an ApiResult's message as a short toast; the result is kept by reference, so its message
 * is read at run time, not when the runnable is built.
 */
package com.rendabex.sdk.module.personaldata;

import android.widget.Toast;

import com.rendabex.sdk.controller.request.ApiResult;

final class ToastResultRunnable implements Runnable
{
	private PersonalDataActivity activity;
	private final ApiResult result;
	
	ToastResultRunnable(PersonalDataActivity activity, ApiResult result)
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
