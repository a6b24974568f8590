package com.rendabex.sdk.module.myfriends;

import com.rendabex.sdk.widget.OnTabClickListener;

/**
 * Switches the friends screen to the tab that was tapped.
 */
final class TabClickListener implements OnTabClickListener {
	private MyFriendsListView view;

	TabClickListener(MyFriendsListView view) {
		this.view = view;
	}

	@Override
	public final void onTabClick(int index) {
		((MyFriendsActivity) this.view.getContext()).selectTab(index);
	}
}
