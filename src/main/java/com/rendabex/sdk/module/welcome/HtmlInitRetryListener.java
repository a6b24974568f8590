/*
 * Used by openWeb for a state-2 init retry: on completion it sets initFinished and reopens the URL
 * saved in classId.
 */
package com.rendabex.sdk.module.welcome;

import com.rendabex.sdk.module.launch.OnInitFinishedListener;

final class HtmlInitRetryListener implements OnInitFinishedListener
{
	private WelcomeTitle title;
	
	HtmlInitRetryListener(WelcomeTitle title)
	{
		this.title = title;
	}
	
	@Override
	public final void onInitFinished()
	{
		title.initFinished = true;
		title.openWeb(title.classId);
	}
}
