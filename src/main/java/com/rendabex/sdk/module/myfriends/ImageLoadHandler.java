package com.rendabex.sdk.module.myfriends;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import com.rendabex.sdk.controller.data.DownloadRequest;

/**
 * Receives the avatars that FriendsListAdapter asked ImageLoader for: what 0, arg1 the row, obj
 * the bitmap and "id" the user id. The avatar is cached by its url and the list redrawn.
 */
final class ImageLoadHandler extends Handler {
	private FriendsListAdapter adapter;

	ImageLoadHandler(FriendsListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void handleMessage(Message msg) {
		if (msg.what != 0 || msg.obj == null) {
			return;
		}
		int position = msg.arg1;
		// The list may have changed since the request: the row must still show that user.
		if (position >= 0 && position < this.adapter.getCount()) {
			DownloadRequest item = (DownloadRequest) this.adapter.getItem(position);
			String id = msg.getData().getString("id");
			if (item != null && item.avatarUrl != null && (id == null || id.equals(item.userId))) {
				this.adapter.thumbCache.put(item.avatarUrl, (Bitmap) msg.obj);
				this.adapter.notifyDataSetChanged();
			}
		}
	}
}
