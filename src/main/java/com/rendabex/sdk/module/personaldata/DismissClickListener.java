/*
 * Cancel handler for the bind dialog opened by BindButtonRunnable; it reaches the activity through
 * that runnable and only closes the dialog.
 */
package com.rendabex.sdk.module.personaldata;

import android.view.View;

final class DismissClickListener implements View.OnClickListener
{
	private BindButtonRunnable parent;
	DismissClickListener(BindButtonRunnable parent)
	{
		this.parent = parent;
	}
	
	@Override
	public final void onClick(View v) 
	{
		parent.activity.closeDialog();
	}
}
