/*
 * Binds a fetched visitor list to the activity; on the others page it also stores the list in the
 * newest historyStack entry, so the stack must not be empty.
 */
package com.rendabex.sdk.module.personal;

import java.util.ArrayList;

import com.rendabex.sdk.controller.request.BattleRequestInfo;

final class LoadListRunnable implements Runnable {
	
	private PersonalActivity activity;
	
	private final BattleRequestInfo result;
	
	LoadListRunnable(PersonalActivity activity, BattleRequestInfo result) {
		this.activity = activity;
		this.result = result;
	}

	public final void run() {
		ArrayList list = result.getData();
		activity.bindVisitorList(list);
		if (activity.pageName.equals("OthersActivity")) {
			activity.historyStack.get(activity.historyStack.size()-1).visitorList = list;
		}
	}
}
