/*
 * Restores the default title text on the UI thread after a mission list request reports an error.
 */
package com.rendabex.sdk.module.welcome;

final class ResetTitleTextRunnable implements Runnable
{
	private WelcomeTitle title;
	
	ResetTitleTextRunnable(WelcomeTitle title)
	{
		this.title = title;
	}
	
	@Override
	public final void run()
	{
		title.titleView.setText("亲，快进入竞技场PK对手吧！");
	}
}
