package com.rendabex.sdk.module.messagelist;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import com.rendabex.sdk.controller.data.RankEntryImage;

/**
 * Receives group icon loads for MessageListAdapter: what 0 carries the bitmap in obj and the group
 * position in arg1.
 */
final class IconLoadHandler extends Handler {
	private MessageListAdapter adapter;

	IconLoadHandler(MessageListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void handleMessage(Message msg) {
		if (msg.what == 0) {
			RankEntryImage state = (RankEntryImage) adapter.groupStates.get(msg.arg1);
			state.bitmap = (Bitmap) msg.obj;
			state.loading = false;
			adapter.notifyDataSetChanged();
		}
	}
}
