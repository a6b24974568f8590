/*
 * Switches the bind button to "绑定中", so BindButtonRunnable answers further presses with a wait
 * toast, then checks bind state for the current uid.
 */
package com.rendabex.sdk.module.personaldata;

import com.rendabex.sdk.util.Utility;

final class BindingStateRunnable implements Runnable 
{
	private BindCallback callback;
	BindingStateRunnable(BindCallback callback)
	{
		this.callback = callback;
	}
	
	@Override public final void run()
	{
		callback.activity.bindButton.setText("绑定中");
		callback.activity.checkBindState(Utility.getUid());
	}
}
