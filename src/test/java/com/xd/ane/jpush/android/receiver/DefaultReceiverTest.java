/*
 * Checks that a push message arriving while the app's process is in the background becomes one
 * notification whose tap opens the welcome screen. The test lists a single background process for
 * the package, broadcasts the message to the app, runs the main looper so the receiver handles it,
 * then reads the posted notification and fires its content intent.
 */
package com.xd.ane.jpush.android.receiver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.rendabex.sdk.module.welcome.WelcomeActivity;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import cn.jpush.android.api.JPushInterface;

@RunWith(RobolectricTestRunner.class)
public class DefaultReceiverTest {

	/** A custom message while the app is in the background becomes a notification that opens the SDK's start. */
	@Test
	public void aCustomMessageInTheBackgroundShowsANotificationThatOpensTheLaunchScreen() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(app.getPackageName(), 1, null);
		process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_BACKGROUND;
		// The process list holds only this entry, so the app is seen as backgrounded.
		shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(process));

		// setPackage limits delivery to this app's own receivers.
		app.sendBroadcast(new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED).setPackage(app.getPackageName())
				.putExtra(JPushInterface.EXTRA_MESSAGE, "今晚八点开赛"));
		// Broadcasts are delivered on the main looper; idling it runs the receiver before
		// notifications are read.
		shadowOf(android.os.Looper.getMainLooper()).idle();

		NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		assertEquals(1, shadowOf(manager).size());
		Notification notification = shadowOf(manager).getAllNotifications().get(0);
		assertEquals("今晚八点开赛", notification.tickerText.toString());
		// Firing the PendingIntent records the started activity on the application, which the next
		// line reads.
		notification.contentIntent.send();
		Intent started = shadowOf(app).getNextStartedActivity();
		assertEquals(WelcomeActivity.class.getName(), started.getComponent().getClassName());
	}
}
