/*
 * Opens the personal page of the player whose dynamic-row head icon was tapped. The view id picks
 * which index stored on the activity is used. That index then reads the uid from the activity's
 * static dynamic list.
 */
package com.rendabex.sdk.module.pkarea;

import android.content.Intent;
import android.view.View;

import com.rendabex.sdk.controller.data.DynamicInfo;
import com.rendabex.sdk.module.personal.PersonalActivity;

/**
 * The head icon of a player dynamic: opens that player's personal page.
 */
final class PersonalProfileClickListener implements View.OnClickListener {
	private PkAreaActivity activity;

	PersonalProfileClickListener(PkAreaActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		int index = -1;
		// Only the head ids at positions 1 and 2 match. Any other id leaves index at -1, and the
		// bounds check below returns.
		if (view.getId() == GameDynamicView.ITEM_HEAD_ID[1]) {
			index = this.activity.mDynamicIconIndex;
		} else if (view.getId() == GameDynamicView.ITEM_HEAD_ID[2]) {
			index = this.activity.mDynamicIconIndex2;
		}
		if (PkAreaActivity.mMsgDynamicInfo == null || index < 0 || index >= PkAreaActivity.mMsgDynamicInfo.size()) {
			return;
		}
		String uid = ((DynamicInfo) PkAreaActivity.mMsgDynamicInfo.get(index)).uid;
		// A null or empty uid opens nothing.
		if (uid != null && !uid.equals("")) {
			Intent intent = new Intent(this.activity, PersonalActivity.class);
			intent.putExtra("vid", uid);
			this.activity.startActivity(intent);
		}
	}
}
