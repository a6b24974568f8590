/*
 * Handles JPush broadcasts by initialising JPushUtils, logging the action and extras, then
 * branching on the intent action. Registration, unregistration and notification-received actions
 * only log. A custom message becomes a local notification through NotificationHelper when the app
 * is not the top activity. An opened notification starts the app's launch activity.
 */
package com.xd.ane.jpush.android.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.xd.ane.jpush.android.utils.JPushUtils;

public class DefaultReceiver extends BroadcastReceiver {
	private static final String TAG = "DefaultReceiver";

	@Override
	public void onReceive(Context context, Intent intent) {
		// Called at the start of every broadcast, before any of the JPushUtils calls below.
		JPushUtils.init(context);
		Bundle bundle = intent.getExtras();
		Log.d(TAG, "onReceive - " + intent.getAction() + ", extras: "
				+ JPushUtils.printBundle(bundle));

		if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
			String regId = bundle
					.getString(JPushInterface.EXTRA_REGISTRATION_ID);
			Log.d(TAG, "JPush用户注册成功。接收Registration Id : " + regId);
		} else if (JPushInterface.ACTION_UNREGISTER.equals(intent.getAction())) {
			String regId = bundle
					.getString(JPushInterface.EXTRA_REGISTRATION_ID);
			Log.d(TAG, "JPush用户注销成功。接收UnRegistration Id : " + regId);
		} else if (JPushInterface.ACTION_MESSAGE_RECEIVED
				.equals(intent.getAction())) {
			Log.d(TAG,
					"接收到推送下来的自定义消息标题: "
							+ bundle.getString(JPushInterface.EXTRA_TITLE));
			Log.d(TAG, "接收到推送下来的自定义消息: "
					+ bundle.getString(JPushInterface.EXTRA_MESSAGE));
			// Only show a notification when the app is not in the foreground
			if (!JPushUtils.isTopActivity(context.getPackageName())) {
				String message = bundle.getString(JPushInterface.EXTRA_MESSAGE);
				NotificationHelper.showMessageNotification(context, message);
			}
		} else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent
				.getAction())) {
			Log.d(TAG, "接收到推送下来的通知");
			// Bundle.getInt returns 0 when the notification ID extra is absent, so a missing ID
			// logs as 0.
			int notifactionId = bundle
					.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
			Log.d(TAG, "接收到推送下来的通知的ID: " + notifactionId);
		} else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent
				.getAction())) {
			Log.d(TAG, "用户点击打开了通知");
			Intent launchIntent = JPushUtils.packageMgr.getLaunchIntentForPackage(context
					.getPackageName());
			// getLaunchIntentForPackage returns null when the package has no launcher activity,
			// and then this branch does nothing.
			if (launchIntent != null) {
				context.startActivity(launchIntent);
			}
		} else {
			Log.d(TAG, "Unhandled intent - " + intent.getAction());
		}
	}

}
