/*
 * Shows a short bind-failed toast in the activity's context; BindCallback posts it to the
 * activity's handler.
 */
package com.rendabex.sdk.module.personaldata;

import android.widget.Toast;

final class BindFailedRunnable implements Runnable 
{
	private BindCallback callback;
	
	BindFailedRunnable(BindCallback callback)
	{
		this.callback = callback;
	}
	
	@Override public final void run() 
	{
		Toast.makeText(callback.activity.context, "绑定失败!",
				Toast.LENGTH_SHORT).show();
	}
}
