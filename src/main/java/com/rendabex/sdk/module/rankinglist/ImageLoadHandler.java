package com.rendabex.sdk.module.rankinglist;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import com.rendabex.sdk.controller.data.RankEntryImage;

/**
 * Receives avatar loads for RankingAdapter: what 0 carries the bitmap in obj and the row position
 * in arg1.
 */
final class ImageLoadHandler extends Handler {
	private RankingAdapter adapter;

	ImageLoadHandler(RankingAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void handleMessage(Message msg) {
		if (msg.what == 0) {
			((RankEntryImage) adapter.itemCaches.elementAt(msg.arg1)).bitmap = (Bitmap) msg.obj;
			adapter.notifyDataSetChanged();
		}
	}
}
