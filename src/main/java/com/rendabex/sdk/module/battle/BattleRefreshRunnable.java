package com.rendabex.sdk.module.battle;

/**
 * 刷新戰書
 */
final class BattleRefreshRunnable implements Runnable {
	private MyBattleActivity activity;
	
	BattleRefreshRunnable(MyBattleActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		// The footer is removed only after at least one page has loaded and the last page is
		// reached.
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
