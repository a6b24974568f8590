/*
 * Appends the reply's entries to the tab that asked, then advances or ends that tab's paging.
 */
package com.rendabex.sdk.module.myfriends;

import com.rendabex.sdk.controller.data.DownloadRequest;
import com.rendabex.sdk.controller.request.BattleRequestInfo;

import java.util.ArrayList;

/**
 * Applies a loaded page on the UI thread, to the tab that asked for it.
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
			FriendsState state = activity.stateOf(info);
			for (DownloadRequest request : (ArrayList<DownloadRequest>) info.getItems()) {
				state.items.add(request);
			}
			if (state.items.size() == 0) {
				activity.listView.setFooterMsg();
				state.empty = true;
			}else if(info.getPageCount() > state.page) {
				state.page++; 
			} 
			else { 
				state.hasMore = false;
				activity.listView.removeFooter();
			} 
			state.adapter.notifyDataSetChanged();
			activity.hideLoading();
			// Cleared last so that the scroll listener can ask for the next page.
			state.loading = false;
	}
}
