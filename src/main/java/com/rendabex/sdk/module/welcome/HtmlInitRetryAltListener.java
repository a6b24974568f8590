/*
 * Used by openWeb for a state-3 init retry; setting initFinished before openWeb lets it get past
 * the loading flag that is still set.
 */
package com.rendabex.sdk.module.welcome;

import com.rendabex.sdk.module.launch.OnInitFinishedListener;

final class HtmlInitRetryAltListener implements OnInitFinishedListener
{
	private WelcomeTitle title;
	
	HtmlInitRetryAltListener(WelcomeTitle title)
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
