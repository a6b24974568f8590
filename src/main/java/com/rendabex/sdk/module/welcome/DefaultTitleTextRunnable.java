/*
 * Restores the default title text on the UI thread after a failed mission list request.
 */
package com.rendabex.sdk.module.welcome;

final class DefaultTitleTextRunnable implements Runnable
{
	private WelcomeTitle title;
	
	DefaultTitleTextRunnable(WelcomeTitle title)
	{
		this.title = title;
	}
	
	@Override
	public final void run()
	{
		title.titleView.setText("亲，快进入竞技场PK对手吧！");
	}
}
