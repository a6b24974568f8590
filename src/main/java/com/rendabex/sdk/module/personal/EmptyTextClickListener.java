package com.rendabex.sdk.module.personal;

import android.view.View;

/**
 * A tap on "加载失败" loads the visitors again; other texts ignore it.
 */
final class EmptyTextClickListener implements View.OnClickListener {
	private PersonalActivity activity;

	EmptyTextClickListener(PersonalActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		if (this.activity.loadFailed) {
			this.activity.loadFailed = false;
			this.activity.emptyText.setText("正在加载");
			this.activity.loadVisitors("3", this.activity.userId);
		}
	}
}
