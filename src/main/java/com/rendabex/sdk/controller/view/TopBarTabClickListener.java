/*
 * Click listener for one top-bar tab, keyed by its index into the bar's tabClasses and tabIntents
 * arrays.
 */
package com.rendabex.sdk.controller.view;

import android.view.View;

import com.rendabex.sdk.controller.ActivityManager;
import com.rendabex.sdk.module.html.HtmlActivity;
import com.rendabex.sdk.module.myfriends.MyFriendsActivity;

/**
 * topBar tab按钮
 */
final class TopBarTabClickListener implements View.OnClickListener {
	private TopBar bar;
	private final int tabIndex;

	TopBarTabClickListener(TopBar bar, int tabIndex) {
		this.bar = bar;
		this.tabIndex = tabIndex;
	}

	@Override
	public final void onClick(View view) {
		// Tapping the tab of the screen already shown restarts it, but only for HtmlActivity and
		// MyFriendsActivity. Any other tab, including the current screen's own tab for another
		// class, prepares the switch and starts that tab's stored intent.
		if (this.bar
				.getContext()
				.getClass()
				.equals(HtmlActivity.class)
				&& this.bar.tabClasses[this.tabIndex].equals(HtmlActivity.class)) {
			this.bar.restartCurrentActivity();
		} else if (this.bar
				.getContext()
				.getClass()
				.equals(MyFriendsActivity.class)
				&& this.bar.tabClasses[this.tabIndex]
						.equals(MyFriendsActivity.class))
			this.bar.restartCurrentActivity();
		else {
			this.bar.getContext();
			ActivityManager.prepareSwitch();
			this.bar.getContext().startActivity(
					this.bar.tabIntents[this.tabIndex]);
		}
	}
}
