package com.rendabex.sdk.module.personal;

import java.util.ArrayList;

import com.rendabex.sdk.controller.e.FriendListResult;

final class LoadListRunnable implements Runnable {
	
	private PersonalActivity activity;
	
	private final FriendListResult result;
	
	LoadListRunnable(PersonalActivity activity, FriendListResult result) {
		this.activity = activity;
		this.result = result;
	}

	public final void run() {
		// Requests visitors with "3" before binding the list already received.
		activity.loadVisitors("3", activity.userId);
		ArrayList list = result.getData();
		activity.bindVisitorList(list);
		if (activity.pageName.equals("OthersActivity")) {
			// Caches the visitors in the top history entry; the stack must not be empty.
			activity.historyStack.get(activity.historyStack.size()-1).visitors = list;
		}
	}
}
