package com.rendabex.sdk.module.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Tells the screen that registered it (for android.intent.action.PACKAGE_ADDED, scheme package)
 * which package was installed.
 */
public class InstallReceiver extends BroadcastReceiver {

	private DownloadStateCallback callback;

	public InstallReceiver(DownloadStateCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction()) && intent.getData() != null) {
			callback.onPackageInstalled(intent.getData().getSchemeSpecificPart(), 0, 0);
		}
	}
}
