/*
 * Runnable that appends a page of battle items to MyBattleActivity's list, drops the footer once
 * the last page is loaded, refreshes the adapter and ends the loading state.
 */
package com.rendabex.sdk.module.battle;

import java.util.ArrayList;
import java.util.Iterator;

import com.rendabex.sdk.module.battle.entity.BattleItem;

/**
 * 刷新戰書
 */
final class BattleRefreshRunnable implements Runnable {
	private MyBattleActivity activity;
	private ArrayList page;
	
	BattleRefreshRunnable(MyBattleActivity activity, ArrayList page) {
		this.activity = activity;
		this.page = page;
	}

	@Override
	public final void run() {
		Iterator iterator = page.iterator();
		while (iterator.hasNext()) {
			activity.battleList.add((BattleItem) iterator.next());
		}
		// The footer is removed only when a page has loaded, the loaded page has reached the total
		// and the footer is still shown; for example, with loadedPage 3 and totalPages 3 it is
		// removed.
		if (activity.loadedPage > 0 && activity.loadedPage >= activity.totalPages && activity.showFooter) {
			activity.listView.removeFooterView(activity.footerLayout);
			MyBattleActivity.hideFooter(activity, false);
		}
		if (activity.listAdapter != null) {
			activity.listAdapter.notifyDataSetChanged();
		}
		MyBattleActivity.stopLoading(activity, false);
	}
}
