/*
 * Builds and posts a local notification for a custom push message. Tapping it reopens the app's
 * launch activity, and its title is the application label. The notification ID is an Adler-32
 * checksum of that title, so every message from the same app gets the same ID and replaces the
 * notification already showing instead of stacking.
 */
package com.xd.ane.jpush.android.receiver;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.xd.ane.jpush.android.utils.JPushUtils;

import java.util.zip.Adler32;

public class NotificationHelper {
	/**
	 * 显示消息提醒
	 * 
	 * @param msgContent
	 */
	public static void showMessageNotification(Context con, String msgContent) {

		Intent messageIntent = con.getPackageManager().getLaunchIntentForPackage(
				con.getPackageName());
		// setFlags replaces any flags already on the launch intent; single-top reuses the activity
		// if it is already on top.
		messageIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

		// 点击通知之后需要跳转的页面
		PendingIntent pendingIntent = PendingIntent.getActivity(con, 0,
				messageIntent, PendingIntent.FLAG_UPDATE_CURRENT);

		// 通知标题使用应用名称
		String textTitle = JPushUtils.packageMgr.getApplicationLabel(con.getApplicationInfo()).toString();

		// 1.创建一个通知(图标、内容、时间)
		Notification notification = new Notification();

		// 设置通知的图标
		notification.icon = con.getResources().getIdentifier("icon", "drawable", con.getPackageName());
		System.out.println("---------------包名-----------" + notification.icon
				+ con.getPackageName());
		// 设置通知内容
		notification.tickerText = msgContent;
		// 设置该通知发生的时间.
		notification.when = System.currentTimeMillis();
		// The pending intent uses request code 0 with FLAG_UPDATE_CURRENT, so each new message
		// updates the same pending intent rather than creating another.
		notification.setLatestEventInfo(con, textTitle, msgContent,
				pendingIntent);

		// led灯闪烁
		notification.ledARGB = -16711935;
		notification.ledOnMS = 300;
		notification.ledOffMS = 1000;
		notification.flags |= Notification.FLAG_SHOW_LIGHTS;
		// 点击后，消失
		notification.flags |= Notification.FLAG_AUTO_CANCEL;

		// Both flags are fixed to true, so the first branch runs and the notification uses the
		// default vibration and sound.
		boolean isMusic = true;
		boolean isVibrate = true;
		if (isMusic && isVibrate) {
			// 设置声音的属性
			notification.defaults = Notification.DEFAULT_VIBRATE
					| Notification.DEFAULT_SOUND;
		} else if (isMusic) {
			notification.defaults = Notification.DEFAULT_SOUND;
		} else if (isVibrate) {
			notification.defaults = Notification.DEFAULT_VIBRATE;
		}

		JPushUtils.notificationMgr.notify(getNofiticationID(textTitle), notification);

	}

	/**
	 * 根据标题分配通知id
	 * 
	 * @param textTitle
	 * @return
	 */
	public static int getNofiticationID(String textTitle) {
		// A null or empty title gives ID 0. Otherwise the unsigned 32-bit checksum is cast to int,
		// which can go negative, and Math.abs flips it back. For the title "a", the checksum is
		// 0x00620062, which is 6422626 and is returned unchanged.
		int nId = 0;
		if (TextUtils.isEmpty(textTitle)) {
			nId = 0;
		} else {
			Adler32 adler32 = new Adler32();
			adler32.update(textTitle.getBytes());
			nId = (int) adler32.getValue();
			if (nId < 0) {
				nId = Math.abs(nId);
			}
			if (nId < 0) {
				nId = Math.abs(nId);
			}
		}
		return nId;
	}
}
