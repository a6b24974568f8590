/*
 * Applies a failed page load on the UI thread to the tab that sent it. A failed first page shows
 * the empty footer and marks the tab empty. A failed later page clears loading so that scrolling
 * retries. The reply's error is toasted.
 */
package com.rendabex.sdk.module.myfriends;

import android.widget.Toast;

import com.rendabex.sdk.controller.request.BattleRequestInfo;

final class LoadFailedRunnable implements Runnable { 

	private MyFriendsActivity activity;
	private final BattleRequestInfo info;


	LoadFailedRunnable(MyFriendsActivity activity, BattleRequestInfo info) {
		this.activity = activity;
		this.info = info;
	}

	@Override
	public final void run() {
		FriendsState state = activity.stateOf(info);
		if (state.page == 1) {
			activity.listView.setFooterMsg();
			state.empty = true;
		} else { 
			state.loading = false;
		}
		Toast.makeText(activity.context, info.errorMessage , Toast.LENGTH_SHORT).show();
	}
}
