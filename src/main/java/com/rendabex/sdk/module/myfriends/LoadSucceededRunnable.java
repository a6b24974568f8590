package com.rendabex.sdk.module.myfriends;

import com.rendabex.sdk.controller.data.DownloadRequest;
import com.rendabex.sdk.controller.request.BattleRequestInfo;

import java.util.ArrayList;

/**
 * Applies a loaded page on the UI thread. It uses the state that is current when it runs, not when
 * the request was sent.
 */
final class LoadSucceededRunnable implements Runnable { 

	private MyFriendsActivity activity;
	private final BattleRequestInfo info;

	LoadSucceededRunnable(MyFriendsActivity activity, BattleRequestInfo info) {
		this.activity = activity;
		this.info = info;
	}

	@Override
	public final void run() {
			for (DownloadRequest request : (ArrayList<DownloadRequest>) info.getItems()) {
				activity.currentState.items.add(request);
			}
			// Still empty after appending means nothing was ever loaded. Otherwise the page
			// advances only while pageCount exceeds it: with pageCount 3, page 3 ends paging.
			if (activity.currentState.items.size() == 0) {
				activity.listView.setFooterMsg();
				activity.currentState.empty = true;
			}else if(activity.pageCount > activity.currentState.page) {
				activity.currentState.page++; 
			} 
			else { 
				activity.currentState.hasMore = false;
				activity.listView.removeFooter();
			} 
			activity.currentState.adapter.notifyDataSetChanged();
			activity.hideLoading();
			activity.currentState.loading = false;
	}
}
