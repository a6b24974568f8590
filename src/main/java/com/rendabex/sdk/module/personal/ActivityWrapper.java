package com.rendabex.sdk.module.personal;

import android.view.View;

/**
 * The 下载 button of the game detail dialog: hands the game to the download service.
 */
final class ActivityWrapper implements View.OnClickListener {
	PersonalActivity activity;
	private final String apkName;
	private final String title;
	private final String pkgName;
	private final String url;

	ActivityWrapper(PersonalActivity activity, String apkName, String title, String pkgName, String url) {
		this.activity = activity;
		this.apkName = apkName;
		this.title = title;
		this.pkgName = pkgName;
		this.url = url;
	}

	@Override
	public final void onClick(View view) {
		this.activity.uiHandler.post(new StartDownloadRunnable(this, this.url, this.title, this.apkName, this.pkgName));
	}
}
