/*
 * Runs once, 2 seconds after a WelcomeTitle was built without a user ID: it loads the title data
 * only if an ID now exists, and it schedules no further attempt.
 */
package com.rendabex.sdk.module.welcome;

import com.rendabex.sdk.util.Utility;

/**
 * 启动时候延迟获取网络数据（例如2秒后）
 */
final class DelayedLoadTask implements Runnable
{
	private WelcomeTitle title;
	
	DelayedLoadTask(WelcomeTitle title)
	{
		this.title = title;
	}

	@Override
	public final void run()
	{
		if(!Utility.getUid().equals(""))
		{
			title.loadData();
		}
	}
}
