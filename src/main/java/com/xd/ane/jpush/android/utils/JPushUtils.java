package com.xd.ane.jpush.android.utils;

import android.app.ActivityManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.util.List;

/**
 * Helpers of the push receiver. init must run before the managers are used; DefaultReceiver calls it
 * first in onReceive.
 */
public class JPushUtils {

	public static PackageManager packageMgr;
	public static NotificationManager notificationMgr;
	private static Context context;

	public static void init(Context con) {
		context = con.getApplicationContext();
		packageMgr = context.getPackageManager();
		notificationMgr = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
	}

	/**
	 * 打印所有的 intent extra 数据
	 */
	public static String printBundle(Bundle bundle) {
		StringBuilder sb = new StringBuilder();
		if (bundle != null) {
			for (String key : bundle.keySet()) {
				sb.append("\nkey:" + key + ", value:" + bundle.get(key));
			}
		}
		return sb.toString();
	}

	/**
	 * True when a process of the package runs in the foreground.
	 */
	public static boolean isTopActivity(String packageName) {
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
		if (processes != null) {
			for (ActivityManager.RunningAppProcessInfo info : processes) {
				if (info.processName.equals(packageName)
						&& info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
					return true;
				}
			}
		}
		return false;
	}
}
