package com.rendabex.sdk.module.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.framework.network.HttpClient;
import com.rendabex.sdk.controller.ActivityController;
import com.rendabex.sdk.util.Tool;

/**
 * Connectivity changes of an open SDK screen: a lost network is reported and marks the screen for
 * a reload, which runs when the network is back.
 */
public class NetCheckReceiver extends BroadcastReceiver {

	private ActivityController controller;

	public NetCheckReceiver(ActivityController controller) {
		this.controller = controller;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// The connectivity broadcast is sticky: the state at registration is no change.
		if (isInitialStickyBroadcast()) {
			return;
		}
		if (!HttpClient.isNetworkAvailable()) {
			controller.mPendingRestart = true;
			Tool.showToast("网络连接已断开，请检查网络配置");
		} else if (controller.mPendingRestart) {
			controller.mPendingRestart = false;
			controller.onDataReady();
		}
	}
}
