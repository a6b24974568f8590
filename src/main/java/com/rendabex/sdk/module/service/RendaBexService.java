package com.rendabex.sdk.module.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.IBinder;
import android.widget.RemoteViews;

import com.rendabex.sdk.controller.game.MsgGetGameHotList;
import com.rendabex.sdk.module.rendabex.HotGameInfo;
import com.rendabex.sdk.module.rendabex.RendaBexActivity;
import com.rendabex.sdk.util.CSLog;
import com.rendabex.sdk.util.Tool;
import com.rendabex.sdk.util.Utility;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/**
 * The download manager. It takes the screens' commands (broadcast with the action prefix):
 * cmd 9 downloads a game's APK with a progress notification, cmd 16 marks the listed games that
 * are downloaded or installed, cmd 19 installs a downloaded APK from its notification.
 */
public class RendaBexService extends Service {

	/** Downloads that may run at the same time. */
	static final int MAX_DOWNLOADS = 3;

	/** The URLs being downloaded: one task per URL. */
	private static final Set<String> downloading = new HashSet<String>();

	Context context;
	Handler handler;
	NotificationManager notificationManager;
	private ServiceCommandReceiver commandReceiver;

	@Override
	public void onCreate() {
		super.onCreate();
		context = this;
		if (Utility.DOWNLOAD_DIR == null)
			Utility.init(this);
		handler = new NotifyHandler(this);
		notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		new File(Utility.DOWNLOAD_DIR).mkdirs();
		commandReceiver = new ServiceCommandReceiver(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction(Tool.getActionPrefix() + "CMD_START_DOWNLOAD_TASK");
		filter.addAction(Tool.getActionPrefix() + "CMD_INSTALLED_APK");
		registerReceiver(commandReceiver, filter);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		return START_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onDestroy() {
		unregisterReceiver(commandReceiver);
		super.onDestroy();
	}

	final void handleCommand(Intent intent) {
		int cmd = intent.getIntExtra("cmd", -1);
		CSLog.debug(RendaBexService.class, "cmd " + cmd);
		if (cmd == 9) {
			String url = intent.getStringExtra("url");
			synchronized (downloading) {
				if (downloading.contains(url)) {
					Tool.showToast("游戏正在下载中...");
					return;
				}
				if (downloading.size() >= MAX_DOWNLOADS) {
					Intent full = new Intent("ACTION_DOWNLOAD_ING");
					full.putExtra("cmd", ServiceReceiver.CMD_QUEUE_FULL);
					sendBroadcast(full);
					return;
				}
				downloading.add(url);
			}
			new DownloadTask(this, url, intent.getStringExtra("id"), intent.getStringExtra("filename"), null, 0,
					intent.getStringExtra("gid"), intent.getStringExtra("before"), intent.getStringExtra("after"),
					intent.getStringExtra("gname")).start();
		} else if (cmd == 16) {
			new SearchTask(this, intent.getIntExtra("runType", 0), intent.getIntExtra("startIndex", 0),
					intent.getIntExtra("groupIndex", 0), null).start();
		} else if (cmd == 19) {
			notificationManager.cancel(intent.getIntExtra("notifiid", 0));
			Utility.installApk(Utility.DOWNLOAD_DIR + "/" + intent.getStringExtra("fileName"));
		}
	}

	static void unmarkDownloading(String url) {
		synchronized (downloading) {
			downloading.remove(url);
		}
	}

	/**
	 * The download notification: layout rendabex_notify with the title, the text and the progress
	 * bar. It is shown at once, with (int) when as its id.
	 */
	static Notification showNotification(RendaBexService service, String fileName, String text, String uniqCode,
			int flags, String iconUrl, String url, int notifId, String ticker) {
		Notification notification = new Notification();
		notification.icon = Tool.getResourceId("drawable", "rendabex_notify_icon");
		notification.tickerText = ticker;
		notification.when = System.currentTimeMillis();
		notification.flags = flags;
		RemoteViews views = new RemoteViews(service.getPackageName(), Tool.getResourceId("layout", "rendabex_notify"));
		views.setImageViewResource(Tool.getResourceId("id", "rendabex_notify_icon"), notification.icon);
		views.setTextViewText(getTitleViewId(), ticker);
		views.setTextViewText(getMessageViewId(), text);
		notification.contentView = views;
		service.notificationManager.notify((int) notification.when, notification);
		return notification;
	}

	static int getProgressLayoutId() {
		return Tool.getResourceId("id", "rendabex_notify_pro_layout");
	}

	static int getMessageViewId() {
		return Tool.getResourceId("id", "rendabex_notify_message");
	}

	static int getProgressViewId() {
		return Tool.getResourceId("id", "rendabex_notify_progress");
	}

	static int getTitleViewId() {
		return Tool.getResourceId("id", "rendabex_notify_title");
	}

	/**
	 * The games of the list (runType: the hot list or one category) from pageIndex on whose APK
	 * (whose name contains keyword, when one is given) lies in dir are marked downloaded.
	 */
	static void scanDownloadDir(RendaBexService service, File dir, int runType, int pageIndex, int groupIndex,
			String keyword) {
		ArrayList games = gamesOf(runType, groupIndex);
		for (int i = Math.max(pageIndex, 0); i < games.size(); i++) {
			HotGameInfo game = (HotGameInfo) games.get(i);
			if (game.getDownloadUrl() == null || game.getStatus() == HotGameInfo.DOWNLOADING) {
				continue;
			}
			String name = Tool.getFileName(game.getDownloadUrl());
			if ((keyword == null || name.contains(keyword)) && new File(dir, name).exists()) {
				game.setStatus(HotGameInfo.DOWNLOADED);
			}
		}
	}

	/**
	 * The games of the list from pageIndex on whose package is installed are marked installed.
	 */
	void markInstalledGames(int runType, int pageIndex, int groupIndex) {
		ArrayList games = gamesOf(runType, groupIndex);
		for (int i = Math.max(pageIndex, 0); i < games.size(); i++) {
			HotGameInfo game = (HotGameInfo) games.get(i);
			if (game.getPackageName() == null) {
				continue;
			}
			try {
				getPackageManager().getPackageInfo(game.getPackageName(), 0);
				game.setStatus(HotGameInfo.INSTALLED);
			} catch (PackageManager.NameNotFoundException e) {
				// not installed: the state stays
			}
		}
	}

	private static ArrayList gamesOf(int runType, int groupIndex) {
		if (runType == MsgGetGameHotList.MY_RUN) {
			return RendaBexActivity.myHotGameList;
		}
		if (groupIndex >= 0 && groupIndex < RendaBexActivity.BYCATEGAMELIST.size()) {
			return RendaBexActivity.BYCATEGAMELIST.get(groupIndex);
		}
		return new ArrayList();
	}
}
