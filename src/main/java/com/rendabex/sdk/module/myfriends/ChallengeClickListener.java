/*
 * Handles a tap on a row's challenge button: the signed-in user's own row gets a refusing toast,
 * and any other row hands that one friend to the activity's challenge letter flow together with
 * the cursor from the latest list reply.
 */
package com.rendabex.sdk.module.myfriends;

import android.view.View;

import com.rendabex.sdk.controller.data.DownloadRequest;
import com.rendabex.sdk.util.Tool;
import com.rendabex.sdk.util.Utility;

import java.util.ArrayList;

final class ChallengeClickListener implements View.OnClickListener {

	private FriendsListAdapter adapter;
	private final int position;

	ChallengeClickListener(FriendsListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public final void onClick(View view) {
		if(((DownloadRequest)adapter.getItem(position)).userId.equals(Utility.getUid()))
		{
			Tool.showToast("不可以挑战自己哦~");
		}
		else
		{
			// A one-element list, since the flow takes a list of users.
			ArrayList userItems = new ArrayList();
			userItems.add((DownloadRequest)adapter.getItem(position));
			adapter.activity.showChallengeLetterTwo(userItems, adapter.activity.getCursor());
		}
	}
}
