/*
 * Starts PersonalActivity for the user in one row of the friends list, passing that row's user id
 * as the "vid" extra.
 */
package com.rendabex.sdk.module.myfriends;

import android.content.Intent;
import android.view.View;

import com.rendabex.sdk.controller.data.DownloadRequest;
import com.rendabex.sdk.module.personal.PersonalActivity;

/**
 * Opens the personal page of the user in the tapped row.
 */
final class ItemClickListener implements View.OnClickListener {
	private FriendsListAdapter adapter;
	/**
	 * The row is fixed when the listener is made, but the item is read only at click time, so it
	 * is whatever the adapter then holds at that index.
	 */
	private final int position;

	ItemClickListener(FriendsListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public final void onClick(View view) {
		Intent intent = new Intent(this.adapter.getContext(), PersonalActivity.class);
		intent.putExtra("vid", ((DownloadRequest) this.adapter.getItem(this.position)).userId);
		this.adapter.getContext().startActivity(intent);
	}
}
