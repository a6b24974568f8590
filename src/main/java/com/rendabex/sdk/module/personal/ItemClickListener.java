/*
 * Reacts to a tap on a visitor row, with the behavior chosen by the activity's pageName.
 */
package com.rendabex.sdk.module.personal;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.rendabex.sdk.controller.data.DownloadRequest;
import com.rendabex.sdk.util.Utility;

final class ItemClickListener implements AdapterView.OnItemClickListener {
	
	private PersonalActivity activity;

	ItemClickListener(PersonalActivity activity) {
		this.activity = activity;
	}

	public final void onItemClick(AdapterView arg0, View view, int position, long id) {
		// On the own page a new PersonalActivity is started for the tapped visitor's vid.
		if (activity.pageName.equals("PersonalActivity")) {
			Intent intent1 = new Intent(activity.context, PersonalActivity.class);
			intent1.putExtra("vid", ((DownloadRequest) activity.visitorList.get(position)).vid);
			activity.context.startActivity(intent1);
        } else if (activity.pageName.equals("OthersActivity")) {
            // On another user's page the same activity switches in place: userId and the info view
            // change, then your own info or that user's is loaded.
            activity.userId = ((DownloadRequest) activity.visitorList.get(position)).vid;
            activity.userInfoView.setVID(activity.userId);
            if (activity.userId.equals(Utility.getUid())) {
            	activity.loadMyInfo();
            } else {
            	// Another user is loaded only while isFollowing is true, and it is cleared at
            	// once, so taps are ignored until OnDataLoadedRunnable sets it again.
            	if (activity.isFollowing) {
                    activity.loadUser(activity.userId);
                    activity.isFollowing = false;
                }
            }
        }
	}
}
