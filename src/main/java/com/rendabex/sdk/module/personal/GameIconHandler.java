/*
 * Stores loaded game icons in the adapter's per-row image state; a what of 0 carries the row in
 * arg1, the bitmap in obj and the game id under "id".
 */
package com.rendabex.sdk.module.personal;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import com.rendabex.sdk.controller.data.RankEntryImage;
import com.rendabex.sdk.module.rendabex.GameDetailInfo;

final class GameIconHandler extends Handler  {
	
	private MyGameListAdapter adapter;
	
	GameIconHandler(MyGameListAdapter adapter) {
		this.adapter = adapter;
	}
	
	@Override
	public final void handleMessage(Message msg) {
		if (msg.what == 0) {
			int location = msg.arg1;
            final Bitmap bitmap = (Bitmap)msg.obj;
            final String pic = msg.getData().getString("id");
            // A row index at or past the current count is ignored.
            if (location < adapter.getCount()) {
                final GameDetailInfo info = (GameDetailInfo) adapter.items.get(location);
                // The bitmap is kept only if the row still holds the same game, so a late icon for
                // a changed row is dropped; the list is redrawn either way.
                if (info.gameId.equals(pic)) {
                	RankEntryImage img = (RankEntryImage) adapter.itemStates.elementAt(location);
                    img.bitmap = bitmap;
                    img.loading = false;
                }
                adapter.notifyDataSetChanged();
            }
		}
	}
}
