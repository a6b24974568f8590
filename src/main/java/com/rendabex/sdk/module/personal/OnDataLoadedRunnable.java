/*
 * Applies a loaded game list to the activity, updates page state, then refreshes its views.
 */
package com.rendabex.sdk.module.personal;

import java.util.ArrayList;

import com.rendabex.sdk.controller.request.BattleRequestInfo;

final class OnDataLoadedRunnable implements Runnable {
	
	private PersonalActivity activity;
	
	private final BattleRequestInfo result;

	OnDataLoadedRunnable(PersonalActivity activity, BattleRequestInfo result) {
		this.activity = activity;
		this.result = result;
	}

	public final void run() {
        ArrayList arrayList = result.getData();
        activity.loadGameList(arrayList);
        if (activity.pageName.equals("PersonalActivity")) {
            // On the own page userId is cleared, so the userId null checks in the reload runnables
            // skip requests meant for another user.
            activity.userId = null;
        } else if (activity.pageName.equals("OthersActivity")) {
        	activity.historyStack.get(activity.historyStack.size() - 1).gameList = arrayList;
        }
        // Setting isFollowing re-enables visitor taps in ItemClickListener.
        activity.isFollowing = true;
        activity.updateViews();
	}
}
