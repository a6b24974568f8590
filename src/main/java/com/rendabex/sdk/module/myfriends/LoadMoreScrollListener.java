/*
 * Asks the activity for the next page once the list is scrolled to its end, reading whichever
 * state is currently attached to the list view.
 */
package com.rendabex.sdk.module.myfriends;

import android.widget.AbsListView;

final class LoadMoreScrollListener implements AbsListView.OnScrollListener {
	
	private MyFriendsListView view;

	LoadMoreScrollListener(MyFriendsListView view) { 
		this.view = view;
	}

	@Override
	public final void onScroll(AbsListView absListView, int firstVisibleItem,
            int visibleItemCount, int totalItemCount) {
	    if (totalItemCount <= 0) { 
	    	return; 
	    }
		// A load needs more pages, no load in flight and a non-empty tab; first row 0 plus 6
		// visible of 6 total counts as the end.
		if (firstVisibleItem + visibleItemCount >= totalItemCount && view.state.hasMore && !view.state.loading && !view.state.empty) { //是否滑到底
			MyFriendsActivity activity = (MyFriendsActivity)view.getContext();
			activity.loadData();
		}
	}

	@Override
	public final void onScrollStateChanged(AbsListView absListView, int s) { }
}
