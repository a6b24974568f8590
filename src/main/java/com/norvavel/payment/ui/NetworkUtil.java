package com.norvavel.payment.ui;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * The active network: 0 when there is none, else 1 plus the ConnectivityManager type (1 mobile,
 * 2 wifi, ...).
 */
public final class NetworkUtil {

	private NetworkUtil() {
	}

	public static int getNetworkType(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
		if (info == null || !info.isConnected()) {
			return 0;
		}
		return info.getType() + 1;
	}

	public static int getNetworkState(Context context) {
		return getNetworkType(context);
	}
}
