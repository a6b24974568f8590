/*
 * Handles a tap on a row's leave-message button: the signed-in user's own row gets a refusing
 * toast, and any other row starts LeaveMessageActivity with that user's id under the "userid"
 * extra.
 */
package com.rendabex.sdk.module.myfriends;

import android.content.Intent;
import android.view.View;

import com.rendabex.sdk.controller.data.DownloadRequest;
import com.rendabex.sdk.module.leavemessage.LeaveMessageActivity;
import com.rendabex.sdk.util.Tool;
import com.rendabex.sdk.util.Utility;

final class LeaveMessageClickListener implements View.OnClickListener {
	private FriendsListAdapter adapter;
	private final int position;

	LeaveMessageClickListener(FriendsListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public final void onClick(View view) {
		if(((DownloadRequest)adapter.getItem(position)).userId.equals(Utility.getUid()))
		{
			Tool.showToast("不可以给自己留言哦~");
		}
		else
		{
			// Started from the adapter's context, which is the list's activity.
			Intent i = new Intent(adapter.getContext(),LeaveMessageActivity.class);
			i.putExtra("userid", ((DownloadRequest)adapter.getItem(position)).userId);
			adapter.getContext().startActivity(i);
		}
	}

}
