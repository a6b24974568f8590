package com.rendabex.sdk.module.pkarea;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import com.rendabex.sdk.controller.data.MissionItem;

/**
 * Receives the icon of a top message (what 0, obj the bitmap, "id" its index). The icon is kept on
 * the message, and row 0 shows it when it still shows that message.
 */
final class HeadIconHandler extends Handler {
	private PkAreaActivity activity;

	HeadIconHandler(PkAreaActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		if (msg.what != 0 || msg.obj == null || PkAreaActivity.mMsgTopInfo == null) {
			return;
		}
		int index = Integer.parseInt(msg.getData().getString("id"));
		if (index < 0 || index >= PkAreaActivity.mMsgTopInfo.size()) {
			return;
		}
		Bitmap bitmap = (Bitmap) msg.obj;
		((MissionItem) PkAreaActivity.mMsgTopInfo.get(index)).headIcon = bitmap;
		if (index == this.activity.mTopIconIndex && this.activity.mDynamicItemViews != null) {
			((GameDynamicViewListItem) this.activity.mDynamicItemViews.get(0)).setHeadIcon(bitmap);
		}
	}
}
