package com.rendabex.sdk.module.personal;

import com.rendabex.sdk.controller.response.UserInfoResponse;
import com.rendabex.sdk.util.Utility;

final class LoadUserInfoRunnable implements Runnable {
	
	private PersonalActivity activity;
	
	private final UserInfoResponse result;
	
	LoadUserInfoRunnable(PersonalActivity activity, UserInfoResponse result) {
		this.activity = activity;
		this.result = result;
	}

	public final void run() {
        // The game list and the visitors are requested only for another user (the own page loads
        // its visitors in loadPage). It is skipped when userId is null or is your own uid.
        if (activity.userId != null && !activity.userId.equals(Utility.getUid())) {
        	activity.requestGameList(activity.userId);
        	activity.loadVisitors("3", activity.userId);
        }
        activity.userData = result.getData();
        activity.bindUserData(activity.userData);
        if (activity.pageName.equals("OthersActivity")) {
        	// On OthersActivity the result is cached in the top history entry. An empty
        	// historyStack would throw here.
        	activity.historyStack.get(activity.historyStack.size() - 1).userInfo = activity.userData;
        	activity.historyStack.get(activity.historyStack.size() - 1).uid = activity.userId;
        }
	}
}
