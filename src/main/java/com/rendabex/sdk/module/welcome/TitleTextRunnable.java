/*
 * Sets the title to a given text, here the first mission's name, when run on the UI thread.
 */
package com.rendabex.sdk.module.welcome;

final class TitleTextRunnable implements Runnable
{
	private WelcomeTitle title;
	private final String text;
	
	TitleTextRunnable(WelcomeTitle title, String text)
	{
		this.title = title;
		this.text = text;
	}
	
	@Override
	public final void run()
	{
		title.titleView.setText(text);
	}
}
