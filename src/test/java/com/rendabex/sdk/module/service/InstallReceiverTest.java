package com.rendabex.sdk.module.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.rendabex.sdk.testing.Sdk;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Looper;

@RunWith(RobolectricTestRunner.class)
public class InstallReceiverTest {

	/** Registered as the screens register it, it names the installed package to the screen. */
	@Test
	public void anInstalledPackageIsReportedToTheScreen() {
		List<String> installed = new ArrayList<String>();
		Activity screen = Sdk.game();
		IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
		filter.addDataScheme("package");
		screen.registerReceiver(new InstallReceiver(new DownloadStateCallback() {
			public void onDownloading(String fileName, String uniqCode, String gid, int runType, int groupIndex, String before, String after) {
			}

			public void onDownloadFinished(String fileName, String uniqCode, String gid, int runType, int groupIndex, String after) {
			}

			public void onDownloadError(String fileName, String uniqCode, String gid, int runType, int groupIndex) {
			}

			public void onPackageInstalled(String packageName, int runType, int groupIndex) {
				installed.add(packageName + " " + runType + " " + groupIndex);
			}
		}), filter);
		screen.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.orchard")));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("[com.example.orchard 0 0]", installed.toString());
	}
}
