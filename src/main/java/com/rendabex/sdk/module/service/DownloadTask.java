/*
 * Runs one HTTP download on its own thread, writing into the download directory and reporting
 * through a notification and broadcasts. The constructor registers a PauseReceiver that clears
 * running when a pause broadcast names this task's uniqCode, and run() unregisters it when it
 * ends. run() broadcasts a start state, builds the notification with
 * RendaBexService.showNotification, then calls downloadFile. Success replaces the progress bar
 * with a tap-to-install message, posts DownloadFinishToast and broadcasts a finish. An HTTP error,
 * a false hasEnoughMemory or an exception turns the notification into an auto-cancel failure whose
 * tap broadcasts ACTION_DOWNLOAD_ERROR.
 */
package com.rendabex.sdk.module.service;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Message;
import android.view.View;

import com.framework.network.HttpClient;
import com.framework.network.HttpClientHelper;
import com.rendabex.sdk.util.CSLog;
import com.rendabex.sdk.util.Tool;
import com.rendabex.sdk.util.Utility;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

public class DownloadTask extends Thread {
	RendaBexService service;
	/**
	 * Matched by PauseReceiver against the id extra of a pause broadcast.
	 */
	String uniqCode;
	private String url;
	private String fileName;
	private String iconUrl;
	private int notifId;
	private Notification notification;
	private PauseReceiver pauseReceiver;
	private String gid;
	private String before;
	private String after;
	private String gname;
	/**
	 * Cleared only by PauseReceiver, on the thread that delivers broadcasts. The download thread
	 * reads it before starting and after each read.
	 */
	boolean running = true;// 下载中...
	/**
	 * Replaced by a handler-obtained Message on each progress update; the initial instance is
	 * never sent.
	 */
	private Message message = new Message();

	/**
	 * The pause receiver is registered here, so it listens before the thread starts. It is
	 * unregistered only in the finally of run(), so a task that is built but never started stays
	 * registered.
	 */
	public DownloadTask(RendaBexService service, String url, String id, String str,
			String iconUrl, int notifiId, String gid, String before, String after,String gamename) {
		this.service = service;
		System.out.println("new download Task!");
		this.running = true;
		uniqCode = id;
		this.url = url;
		this.fileName = str;
		this.iconUrl = iconUrl;
		this.notifId = notifiId;
		this.gid = gid;
		this.before = before;
		this.after = after;
		gname=gamename;
		pauseReceiver = new PauseReceiver(this);
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(Tool.getActionPrefix()
				+ "ACTION_DOWNLOAD_PAUSE");
		service.registerReceiver(pauseReceiver, intentFilter); // 注册下载状态广播
	}

	@Override
	public void run() {
		try {
			Intent intent = new Intent();
			intent.setAction("ACTION_DOWNLOAD_ING");
			intent.putExtra("cmd", 49);
			intent.putExtra("fileName", fileName);
			intent.putExtra("guniqCode", uniqCode);
			intent.putExtra("gid", gid);
			intent.putExtra("before", before);
			intent.putExtra("after", after);
			intent.putExtra("gname", gname);
			service.sendBroadcast(intent);// 下载状态改变广播
			CSLog.debug(RendaBexService.class, "notifiId == " + notifId);
			// 将fileName也传过去了
			notification = RendaBexService.showNotification(service, fileName,
					"", uniqCode, 144, iconUrl,
					url, notifId, gname+"游戏开始下载!");
			// Switches the notification layout to the progress bar at 0 of 100 before any bytes
			// arrive.
			notification.contentView.setViewVisibility(RendaBexService
					.getProgressLayoutId(), View.VISIBLE);
			notification.contentView.setViewVisibility(RendaBexService
					.getMessageViewId(), View.GONE);
			notification.contentView.setProgressBar(RendaBexService
					.getProgressViewId(), 100, 0, false);
			// From here on the notification's when value, cast to int, replaces the constructor's
			// id. downloadFile uses this id for handler messages, notify() and PendingIntent
			// request codes.
			notifId = (int) notification.when;
			CSLog.debug(RendaBexService.class, "notifiId == " + notifId);
			downloadFile(fileName, url, uniqCode, notifId, gname); // 开始下载文件
		} catch (Exception e) {
			CSLog.debug(RendaBexService.class, "Run: " + e.toString());
		} catch (Throwable e) {
			CSLog.debug(RendaBexService.class, "Run Throwable: " + e.toString());
		} finally {
			// Runs even when showNotification throws, so the receiver registered in the
			// constructor is released once run() ends.
			if (pauseReceiver != null) {
				service.unregisterReceiver(pauseReceiver);
			}
		}
	}

	/**
	 * Resolves name inside Utility.DOWNLOAD_DIR and rejects names whose canonical path escapes it.
	 * For example, with base /a/dl the name "../x.apk" resolves to /a/x.apk, which does not start
	 * with /a/dl/, so IOException is thrown and downloadFile reports a failure. Appending the
	 * separator keeps a sibling such as /a/dl2 from passing the prefix test.
	 */
	private static File resolveDownloadFile(String name) throws IOException {
		String basePath = new File(Utility.DOWNLOAD_DIR + "/").getCanonicalPath();
		File file = new File(Utility.DOWNLOAD_DIR + "/" + name);
		String filePath = file.getCanonicalPath();
		String prefix = basePath.endsWith(File.separator) ? basePath
				: basePath + File.separator;
		if (!filePath.startsWith(prefix)) {
			throw new IOException("Invalid download file name: " + name);
		}
		return file;
	}

	/**
	 * Handles the transfer and every outcome. uri is also the key passed to
	 * RendaBexService.unmarkDownloading, which the finally block calls once the try is entered.
	 */
	private void downloadFile(String str, String uri, String uniqCode2,
			int notifiId, String gname) {

		InputStream i = null;
		HttpClientHelper con = null;
		File temporaryFile = null;
		// A task paused before this point returns here, before the try, so no notification change,
		// broadcast or unmark happens.
		if (!running) {
			return;
		}
		FileOutputStream o = null;
		try {

			CSLog.debug(RendaBexService.class, "downlaod start " + str);
			CSLog.debug(RendaBexService.class, "exceute >>" + uri);
			/** 已下载的字节数 */
			long fileLenth = 0;
			boolean memEnough = Tool.hasEnoughMemory();
			if (memEnough) {
				temporaryFile = resolveDownloadFile(str);
				CSLog.info(RendaBexService.class, "" + temporaryFile.getPath());
				// Any earlier copy is deleted and the file is recreated empty, so the byte count
				// starts at 0 and the append-mode stream writes a fresh file.
				if (temporaryFile.exists()) {
					temporaryFile.delete();
				}				
				temporaryFile.createNewFile();
				o = new FileOutputStream(temporaryFile, true);

				con = HttpClient.connect(service.context, uri, "GET");
				CSLog.debug(RendaBexService.class, "HttpURLConnection success !");
				CSLog.debug(RendaBexService.class, "conn.getResponseCode() == "
						+ con.getResponseCode());
				// Both 200 and 206 count as success, and the body is written from the start of the
				// file.
				if (con.getResponseCode() == HttpURLConnection.HTTP_OK
						|| con.getResponseCode() == HttpURLConnection.HTTP_PARTIAL) {
					i = con.getInputStream();
					// A length of -1 skips the progress code below, so only the completion notice
					// is shown.
					long length = con.getContentLength();
					System.out.println("fileLength == " + length);
					if (i == null) {
						CSLog
								.debug(RendaBexService.class,
										"download exception inputstream is null ");
						return;
					} else {
						byte[] buffer = new byte[2048];
						int downlosdpercent = 0;
						while (true) {
							int read = i.read(buffer, 0, buffer.length);
							// A pause ends the loop before the chunk just read is written. The
							// partial file is kept, and the completion block below is skipped.
							if (read == -1 || !running) {
								break;
							}

							o.write(buffer, 0, read);
							if (length != -1) {
								fileLenth += read;
								// Worked example: with length 1,000,000 and 52,000 bytes so far,
								// 5,200,000 / 1,000,000 = 5 percent. The multiply is done in long,
								// so large files do not overflow int.
								int progress = (int) ((long) (fileLenth * 100) / length);
								// Reached only when more bytes arrive than the announced length;
								// the bar is pinned at 100.
								if (progress > 100) {
									progress = 100;
									notification.contentView.setProgressBar(
											RendaBexService.getProgressViewId(),
											100, 100, false);
									message = service.handler
											.obtainMessage(notifiId);
									message.obj = notification;
									message.what = notifiId;
									service.handler.sendMessage(message);
								}
								// Throttles updates. Starting from 0, the first update is sent at
								// 6 percent and the next when progress exceeds 11, so each step is
								// at least 6 points.
								if (progress > downlosdpercent + 5) {
									downlosdpercent = Integer.parseInt(String
											.valueOf(progress));
									notification.contentView.setProgressBar(
											RendaBexService.getProgressViewId(),
											100, downlosdpercent, false);
									message = service.handler
											.obtainMessage(notifiId);
									message.obj = notification;
									message.what = notifiId;
									// 通知下载进度的变化
									service.handler.sendMessage(message);
								}
							}
							o.flush();
						}

						// Closed here so the file is complete before the finish notice; the
						// finally block closes it again.
						o.close();
						// Skipped after a pause, which leaves the progress notification as it was.
						if (running) {
							notification.contentView.setViewVisibility(
									RendaBexService.getProgressLayoutId(),
									View.GONE);
							notification.contentView.setViewVisibility(
									RendaBexService.getMessageViewId(),
									View.VISIBLE);
							notification.contentView.setTextViewText(
									RendaBexService.getTitleViewId(), gname+"游戏下载完成!");
							notification.contentView
									.setTextViewText(RendaBexService
											.getMessageViewId(), "下载完成,点击安装!");
							// Tapping the finished notification broadcasts the prefixed
							// CMD_INSTALLED_APK action with cmd 19, the file name, id, gid and
							// notification id.
							Intent intent = new Intent();
							intent.setAction(Tool.getActionPrefix()
									+ "CMD_INSTALLED_APK");
							intent.putExtra("cmd", 19);
							intent.putExtra("fileName", str);
							intent.putExtra("gname", str);
							intent.putExtra("id", uniqCode2);
							intent.putExtra("gid", gid);
							intent.putExtra("notifiid", notifiId);

							PendingIntent intent1 = PendingIntent.getBroadcast(
									service.context, notifiId, intent, 0);
							notification.contentIntent = intent1;
							service.notificationManager.notify(notifiId,
									notification); // 下载完成的通知Notification设置了一个PendingIntent

							// The toast is posted to the service handler instead of being shown
							// from this worker thread.
							service.handler
									.post(new DownloadFinishToast(this));
							Intent intent2 = new Intent();
							intent2.setAction("ACTION_DOWNLOAD_FINISH");
							intent2.putExtra("cmd", 48);
							intent2.putExtra("fileName", str);
							intent2.putExtra("guniqCode", uniqCode2);
							intent2.putExtra("notifiid", notifiId);
							intent2.putExtra("gid", gid);
							intent2.putExtra("before", before);
							intent2.putExtra("after", after);

							service.sendBroadcast(intent2); // 下载完成状态改变广播
							CSLog.debug(RendaBexService.class,
									"tempFile Size == " + temporaryFile.length());
						}
						RendaBexService.unmarkDownloading(uri);
					}
				} else {
					// A response other than 200 or 206 deletes the empty file created above and
					// shows a failure notice that is removed when tapped.
					if (temporaryFile.exists()) {
						temporaryFile.delete();
					}
					notification.contentView.setViewVisibility(
							RendaBexService.getProgressLayoutId(), View.GONE);
					notification.contentView.setViewVisibility(
							RendaBexService.getMessageViewId(), View.VISIBLE);
					notification.contentView.setTextViewText(RendaBexService
							.getTitleViewId(), gname+"游戏下载失败!");
					notification.contentView.setTextViewText(RendaBexService
							.getMessageViewId(), "下载失败,点击取消!");
					Intent intent = new Intent();
					intent.setAction("ACTION_DOWNLOAD_ERROR");
					intent.putExtra("fileName", str);
					intent.putExtra("guniqCode", uniqCode2);
					intent.putExtra("gid", gid);

					PendingIntent contentIntent = PendingIntent.getBroadcast(
							service.context, notifiId, intent, 0);
					notification.contentIntent = contentIntent;
					notification.flags = Notification.FLAG_AUTO_CANCEL;
					service.notificationManager.notify(notifiId, notification);
				CSLog.error(RendaBexService.class, "ResponseCode !!==  "
						+ HttpURLConnection.HTTP_OK);
			}
				RendaBexService.unmarkDownloading(uri);
			}else{
				// When Tool.hasEnoughMemory() is false, no file is created; a toast and a failure
				// notice are shown instead.
				service.handler.post(new LowMemoryToast(this));
				notification.contentView.setViewVisibility(
						RendaBexService.getProgressLayoutId(), View.GONE);
				notification.contentView.setViewVisibility(
						RendaBexService.getMessageViewId(), View.VISIBLE);
				notification.contentView.setTextViewText(RendaBexService.getTitleViewId(),
						gname+"游戏下载失败!");
				notification.contentView.setTextViewText(RendaBexService.getMessageViewId(),
						"内存不足无法下载,点击取消");
				Intent intent = new Intent();
				intent.setAction("ACTION_DOWNLOAD_ERROR");
				intent.putExtra("fileName", str);
				intent.putExtra("guniqCode", uniqCode2);
				intent.putExtra("gid", gid);

				PendingIntent contentIntent = PendingIntent.getBroadcast(
						service.context, notifiId, intent, 0);
				notification.contentIntent = contentIntent;
				notification.flags = Notification.FLAG_AUTO_CANCEL;
				service.notificationManager.notify(notifiId,
						notification); 
				RendaBexService.unmarkDownloading(uri);
			}
		} catch (OutOfMemoryError e) {
			if (temporaryFile != null && temporaryFile.exists()) {
				temporaryFile.delete();
			}
			notification.contentView.setViewVisibility(
					RendaBexService.getProgressLayoutId(), View.GONE);
			notification.contentView.setViewVisibility(
					RendaBexService.getMessageViewId(), View.VISIBLE);
			notification.contentView.setTextViewText(RendaBexService.getTitleViewId(),
					gname+"游戏下载失败!");
			notification.contentView.setTextViewText(RendaBexService.getMessageViewId(),
					"下载失败,点击取消!");
			Intent intent = new Intent();
			intent.setAction("ACTION_DOWNLOAD_ERROR");
			intent.putExtra("fileName", str);
			intent.putExtra("guniqCode", uniqCode2);
			intent.putExtra("gid", gid);

			PendingIntent contentIntent = PendingIntent.getBroadcast(
					service.context, notifiId, intent, 0);
			notification.contentIntent = contentIntent;
			notification.flags = Notification.FLAG_AUTO_CANCEL;
			service.notificationManager.notify(notifiId,
					notification); 
			RendaBexService.unmarkDownloading(uri);
			CSLog.error(RendaBexService.class, e.toString());

		} catch (Exception e) {
			if (temporaryFile != null && temporaryFile.exists()) {
				temporaryFile.delete();
			}
			notification.contentView.setViewVisibility(
					RendaBexService.getProgressLayoutId(), View.GONE);
			notification.contentView.setViewVisibility(
					RendaBexService.getMessageViewId(), View.VISIBLE);
			notification.contentView.setTextViewText(RendaBexService.getTitleViewId(),
					gname+"游戏下载失败!");
			notification.contentView.setTextViewText(RendaBexService.getMessageViewId(),
					"下载失败,点击取消!");
			Intent intent = new Intent();
			intent.setAction("ACTION_DOWNLOAD_ERROR");
			intent.putExtra("fileName", str);
			intent.putExtra("guniqCode", uniqCode2);
			intent.putExtra("gid", gid);

			PendingIntent contentIntent = PendingIntent.getBroadcast(
					service.context, notifiId, intent, 0);
			notification.contentIntent = contentIntent;
			notification.flags = Notification.FLAG_AUTO_CANCEL;
			service.notificationManager.notify(notifiId,
					notification); 
			RendaBexService.unmarkDownloading(uri);
			CSLog.error(RendaBexService.class, e.toString());
		} finally {
			RendaBexService.unmarkDownloading(uri);
			if (o != null) {
				try {
					o.close();
				} catch (IOException e) {
					CSLog.error(RendaBexService.class, e.toString());
				}
			}

			if (i != null)
				try {
					i.close();
				} catch (IOException e) {
					CSLog.error(RendaBexService.class, e.toString());
				}
			if (con != null) {
				con.disconnect();
			}
		}
	}

}
