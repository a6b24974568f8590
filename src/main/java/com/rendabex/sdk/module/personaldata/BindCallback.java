/*
 * Turns the binding SMS send events into activity updates, posting UI work through the activity's
 * handler so it runs on that handler's thread.
 */
package com.rendabex.sdk.module.personaldata;

import com.rendabex.sdk.module.service.SmsEventListener;
import com.rendabex.sdk.module.taskwall.TaskWallActivity;
import com.rendabex.sdk.util.CSLog;

final class BindCallback implements SmsEventListener 
{
	final PersonalDataActivity activity;
	
	BindCallback(PersonalDataActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public final void onSendStep(int step, int result)
	{
		// Stores the send time in TaskWallActivity's shared static field; onSendProgress below
		// resets the same field to zero.
		TaskWallActivity.bindTime = System
				.currentTimeMillis();
		CSLog.debug(TaskWallActivity.class,
				"发送绑定信息成功!");
		activity.handler.post(new BindingStateRunnable(this));
	}

	@Override
	public final void onSendProgress(int step, int result)
	{
		TaskWallActivity.bindTime = 0L;
		activity.closeDialog();
		activity.handler
				.post(new BindFailedRunnable(this));
	}

	@Override
	public final void onSendResult(int step, int result, int code)
	{
		activity.mSmsController.setSending(false);
	}
}
