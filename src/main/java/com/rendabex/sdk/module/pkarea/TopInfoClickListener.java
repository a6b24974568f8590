/*
 * Opens the linked web page of the top message currently shown. The activity's mTopIconIndex picks
 * the item from the static top-message list. A null list or an out-of-range index does nothing.
 */
package com.rendabex.sdk.module.pkarea;

import android.content.Intent;
import android.view.View;

import com.rendabex.sdk.controller.data.MissionItem;
import com.rendabex.sdk.module.html.HtmlActivity;

/**
 * The top message row: opens the page the message links to.
 */
final class TopInfoClickListener implements View.OnClickListener {
	private PkAreaActivity activity;

	TopInfoClickListener(PkAreaActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		int index = this.activity.mTopIconIndex;
		if (PkAreaActivity.mMsgTopInfo == null || index < 0 || index >= PkAreaActivity.mMsgTopInfo.size()) {
			return;
		}
		MissionItem item = (MissionItem) PkAreaActivity.mMsgTopInfo.get(index);
		// Items without a url are ignored. The item's title goes to HtmlActivity with the url.
		if (item.url != null && !item.url.equals("")) {
			Intent intent = new Intent(this.activity, HtmlActivity.class);
			intent.putExtra(HtmlActivity.WEB_URL, item.url);
			intent.putExtra(HtmlActivity.WEB_TITLE, item.title);
			this.activity.startActivity(intent);
		}
	}
}
