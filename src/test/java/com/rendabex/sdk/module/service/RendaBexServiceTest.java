/*
 * Tests of the download service, driven by broadcasts. Each test creates the service and registers
 * a ServiceReceiver that records every callback as a short string in heard. Pages ending in
 * slow.apk block on a latch. download() sends the start command; the tests wait for recorded
 * events and compare the whole sequence. After each test, the latch is released and the test waits
 * until no task still listens for the pause.
 */
package com.rendabex.sdk.module.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.rendabex.sdk.testing.Sdk;
import com.rendabex.sdk.util.Tool;
import com.rendabex.sdk.util.Utility;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import standin.server.PlatformModule;

/**
 * The download service as the screens use it: a download button broadcasts cmd 9, the screen's
 * ServiceReceiver hears how it goes.
 */
@RunWith(RobolectricTestRunner.class)
public class RendaBexServiceTest {

	@Rule
	public Sdk.Server server = new Sdk.Server();

	private Activity screen;
	/**
	 * Entries read "ing id", "done id file after", "error id" or "full", in the order the
	 * callbacks came.
	 */
	private final List<String> heard = new ArrayList<String>();
	/** Holds the answers of the "slow.apk" downloads until the test lets them go. */
	private final CountDownLatch serve = new CountDownLatch(1);

	@Before
	public void startTheService() {
		screen = Sdk.game();
		// the SDK's context as the facade seeds it; the service as Android creates it
		Utility.init(screen);
		Robolectric.buildService(RendaBexService.class).create();
		IntentFilter filter = new IntentFilter();
		filter.addAction("ACTION_DOWNLOAD_ING");
		filter.addAction("ACTION_DOWNLOAD_FINISH");
		filter.addAction("ACTION_DOWNLOAD_ERROR");
		// The receiver's actions carry no prefix, unlike the start command sent by download().
		screen.registerReceiver(new ServiceReceiver(new DownloadStateCallback() {
			public void onDownloading(String fileName, String uniqCode, String gid, int runType, int groupIndex, String before, String after) {
				heard.add("ing " + uniqCode);
			}

			public void onDownloadFinished(String fileName, String uniqCode, String gid, int runType, int groupIndex, String after) {
				heard.add("done " + uniqCode + " " + fileName + " " + after);
			}

			public void onDownloadError(String fileName, String uniqCode, String gid, int runType, int groupIndex) {
				heard.add("error " + uniqCode);
			}

			public void onDownloadQueueFull() {
				heard.add("full");
			}
		}), filter);
		// Answers paths such as p-slow.apk and a-slow.apk, so those downloads start but cannot
		// finish until serve is counted down.
		server.server.page("slow.apk", p -> {
			try {
				// Blocks the server's handling thread until the test or letThemGo releases it.
				serve.await();
			} catch (InterruptedException e) {
				throw new IllegalStateException(e);
			}
			return "a slow game's APK";
		});
	}

	@After
	public void letThemGo() {
		// Releases any download still blocked, so its task can end.
		serve.countDown();
		// the next test's downloads count against the same limit of the service
		Sdk.waitUntil("the tasks' end", this::noTaskRuns);
	}

	/** Whether every download task has ended: each listens for the pause while it runs. */
	private boolean noTaskRuns() {
		Intent pause = new Intent(Tool.getActionPrefix() + "ACTION_DOWNLOAD_PAUSE");
		// No receiver for the pause intent means no task is running.
		return shadowOf(screen.getApplication()).getReceiversForIntent(pause).isEmpty();
	}

	/** A game's download button as the screens make it. */
	private void download(String url, String id) {
		Intent intent = new Intent(Tool.getActionPrefix() + "CMD_START_DOWNLOAD_TASK");
		intent.putExtra("cmd", 9);
		intent.putExtra("url", url);
		intent.putExtra("gname", "game " + id);
		intent.putExtra("filename", Tool.toDownloadName(url));
		intent.putExtra("id", id);
		intent.putExtra("before", "0");
		// The after value comes back as the last word of the done event.
		intent.putExtra("after", "1");
		screen.sendBroadcast(intent);
	}

	private void waitFor(String event) {
		Sdk.waitUntil(event, () -> heard.contains(event));
	}

	@Test
	public void aDownloadCompletesToTheServedFileAndItsNotificationInstallsIt() throws Exception {
		byte[] apk = new byte[300000];
		for (int i = 0; i < apk.length; i++) {
			// Byte values cycle through 0 to 255, so the file is not uniform; its length is then
			// compared.
			apk[i] = (byte) i;
		}
		server.module(PlatformModule.class).serve(PlatformModule.DOWN + "g7.apk", apk);
		download(PlatformModule.DOWN + "g7.apk?v=2", "g7");
		waitFor("done g7 g7.apk 1");
		// Exactly one progress event, then completion.
		assertEquals("[ing g7, done g7 g7.apk 1]", heard.toString());
		File file = new File(Utility.DOWNLOAD_DIR, "g7.apk");
		assertEquals(apk.length, file.length());

		NotificationManager manager = (NotificationManager) screen.getSystemService(Context.NOTIFICATION_SERVICE);
		// Sending the content intent of the first notification starts the installer and leaves no
		// notification.
		Notification done = shadowOf(manager).getAllNotifications().get(0);
		done.contentIntent.send();
		Sdk.waitUntil("the install", () -> shadowOf(screen.getApplication()).peekNextStartedActivity() != null);
		Intent install = shadowOf(screen.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals(file.getPath(), install.getData().getPath());
		assertEquals(0, shadowOf(manager).size());
	}

	@Test
	public void aPausedDownloadStopsAndMayStartAgain() {
		String url = PlatformModule.DOWN + "p-slow.apk";
		download(url, "p");
		waitFor("ing p");
		Intent pause = new Intent(Tool.getActionPrefix() + "ACTION_DOWNLOAD_PAUSE");
		// cmd 21 with the id selects the task to pause.
		pause.putExtra("cmd", 21);
		pause.putExtra("id", "p");
		screen.sendBroadcast(pause);
		// Running the main looper delivers the pause before the server is released, so the task
		// sees the pause before its data arrives.
		shadowOf(Looper.getMainLooper()).idle();
		serve.countDown();
		// the paused task ends without finishing; then the same game may be downloaded again
		Sdk.waitUntil("the paused task's end", this::noTaskRuns);
		download(url, "p");
		waitFor("done p p-slow.apk 1");
		// Each start reports ing once, and only the second run completes.
		assertEquals("[ing p, ing p, done p p-slow.apk 1]", heard.toString());
	}

	@Test
	public void aFourthDownloadAtOnceIsRefusedAsTheQueueIsFull() {
		for (String id : new String[] { "a", "b", "c", "d" }) {
			// All four start while blocked on the latch; the fourth is refused while three still
			// run.
			download(PlatformModule.DOWN + id + "-slow.apk", id);
		}
		waitFor("full");
		serve.countDown();
		for (String id : new String[] { "a", "b", "c" }) {
			waitFor("done " + id + " " + id + "-slow.apk 1");
		}
		// The refused download never reported progress.
		assertEquals(false, heard.contains("ing d"));
	}
}
