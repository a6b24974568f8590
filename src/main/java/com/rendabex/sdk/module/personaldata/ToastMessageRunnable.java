/*
 * Shows a MessageResponse's message as a short toast in the activity's context; the field is read
 * only when the runnable runs.
 */
package com.rendabex.sdk.module.personaldata;

import android.widget.Toast;

import com.rendabex.sdk.controller.response.MessageResponse;

final class ToastMessageRunnable implements Runnable 
{
	private PersonalDataActivity activity;
	private final MessageResponse message;
	ToastMessageRunnable(PersonalDataActivity activity, MessageResponse message)
	{
		this.activity = activity;
		this.message = message;
	}
	
	@Override
	public final void run() {
		Toast.makeText(activity.context, this.message.message, Toast.LENGTH_SHORT).show();
	}
}
