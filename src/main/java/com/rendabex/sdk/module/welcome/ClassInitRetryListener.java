/*
 * Used by openClass for a state-2 init retry: setting initFinished first lets the repeated
 * openClass call pass its loading guard.
 */
package com.rendabex.sdk.module.welcome;

import com.rendabex.sdk.module.launch.OnInitFinishedListener;

final class ClassInitRetryListener implements OnInitFinishedListener
{
	private WelcomeTitle title;
	
	ClassInitRetryListener(WelcomeTitle title)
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
