package com.rendabex.sdk.module.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.rendabex.sdk.util.CSLog;
import com.rendabex.sdk.util.Utility;

import java.io.File;

/**
 * Starts the download service when the device has booted.
 */
public class StartReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		if (Utility.DOWNLOAD_DIR == null)
			Utility.init(context);
		new ReceiverStartThread(this, context, null, null).start();
		new Handler(Looper.getMainLooper()).post(new StartServiceTask(this, context));
	}

	/**
	 * Prepares the download folder off the main thread. The arguments may all be null.
	 */
	public void handleStart(Context context, String string, String string1) {
		File dir = new File(Utility.DOWNLOAD_DIR);
		if (!dir.exists() && !dir.mkdirs()) {
			CSLog.warn(StartReceiver.class, "no download folder " + dir);
		}
	}
}
