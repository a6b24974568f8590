/*
 * Simulates a boot. The boot broadcast is delivered, the started service is created from its
 * intent, and a download is requested by broadcast. The test then waits for ACTION_DOWNLOAD_FINISH
 * with the file name, checks the file's size, and expects no uncaught exception on any thread.
 */
package com.rendabex.sdk.module.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.rendabex.sdk.testing.Sdk;
import com.rendabex.sdk.util.Tool;
import com.rendabex.sdk.util.Utility;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import standin.server.PlatformModule;

/**
 * The phone's restart, in a process where no screen of the SDK has opened yet (this class has
 * its JVM to itself): the boot receiver starts the download service, and nothing of it crashes.
 */
@RunWith(RobolectricTestRunner.class)
public class StartReceiverTest {

	@Rule
	public Sdk.Server server = new Sdk.Server();

	@Test
	public void theServiceStartedAtBootDownloads() {
		Application app = RuntimeEnvironment.getApplication();
		List<String> finished = new ArrayList<String>();
		List<Throwable> crashes = new ArrayList<Throwable>();
		// The handler is set before anything runs, so a crash on a background thread is recorded
		// rather than lost.
		Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
		app.registerReceiver(new BroadcastReceiver() {
			public void onReceive(Context context, Intent intent) {
				// The finish broadcast names the file in the extra fileName, spelled differently
				// from the filename extra in the request.
				finished.add(intent.getStringExtra("fileName"));
			}
		}, new IntentFilter("ACTION_DOWNLOAD_FINISH"));
		app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		// Delivers the boot broadcast so its receiver has started the service before the next line
		// reads the started intent.
		shadowOf(Looper.getMainLooper()).idle();
		// Android's part: the service the receiver started is created
		Robolectric.buildService(RendaBexService.class, shadowOf(app).getNextStartedService()).create();

		server.module(PlatformModule.class).serve(PlatformModule.DOWN + "g7.apk", new byte[1000]);
		Intent download = new Intent(Tool.getActionPrefix() + "CMD_START_DOWNLOAD_TASK");
		download.putExtra("cmd", 9).putExtra("url", PlatformModule.DOWN + "g7.apk").putExtra("id", "g7");
		app.sendBroadcast(download.putExtra("filename", "g7.apk").putExtra("gname", "game g7"));
		Sdk.waitUntil("the download's end", () -> finished.contains("g7.apk"));
		// The saved file must be the full 1000 bytes served.
		assertEquals(1000, new File(Utility.DOWNLOAD_DIR, "g7.apk").length());
		assertEquals("[]", crashes.toString());
	}
}
