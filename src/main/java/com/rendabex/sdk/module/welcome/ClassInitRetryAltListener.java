/*
 * Used by openClass for a state-3 init retry: when init completes it sets initFinished and reopens
 * the saved classId.
 */
package com.rendabex.sdk.module.welcome;

import com.rendabex.sdk.module.launch.OnInitFinishedListener;

final class ClassInitRetryAltListener implements OnInitFinishedListener
{
	private WelcomeTitle title;
	
	ClassInitRetryAltListener(WelcomeTitle title)
	{
		this.title = title;
	}
	
	@Override
	public final void onInitFinished()
	{
		title.initFinished = true;
		title.openClass(title.classId);
	}
}
