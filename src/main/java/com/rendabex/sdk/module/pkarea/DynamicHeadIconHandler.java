package com.rendabex.sdk.module.pkarea;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import com.rendabex.sdk.controller.data.DynamicInfo;

/**
 * Receives the head icon of a player dynamic (what 0, obj the bitmap, "id" its index). The icon is
 * kept on the dynamic, and row 1 or 2 shows it when it still shows that dynamic.
 */
final class DynamicHeadIconHandler extends Handler {
	private PkAreaActivity activity;

	DynamicHeadIconHandler(PkAreaActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		if (msg.what != 0 || msg.obj == null || PkAreaActivity.mMsgDynamicInfo == null) {
			return;
		}
		int index = Integer.parseInt(msg.getData().getString("id"));
		if (index < 0 || index >= PkAreaActivity.mMsgDynamicInfo.size()) {
			return;
		}
		Bitmap bitmap = (Bitmap) msg.obj;
		((DynamicInfo) PkAreaActivity.mMsgDynamicInfo.get(index)).headIcon = bitmap;
		if (this.activity.mDynamicItemViews == null) {
			return;
		}
		if (index == this.activity.mDynamicIconIndex) {
			((GameDynamicViewListItem) this.activity.mDynamicItemViews.get(1)).setHeadIcon(bitmap);
		}
		if (index == this.activity.mDynamicIconIndex2 && this.activity.mDynamicItemViews.size() > 2) {
			((GameDynamicViewListItem) this.activity.mDynamicItemViews.get(2)).setHeadIcon(bitmap);
		}
	}
}
