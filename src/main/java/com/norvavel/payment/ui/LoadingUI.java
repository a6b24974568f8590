package com.norvavel.payment.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;

/**
 * The loading screen shown while a pay screen talks to the server. It cannot be cancelled at
 * first; once the task has run past its time (setTaskRunning(true)) the user may cancel it, which
 * sets taskState to 1: a payment not yet sent then sends nothing.
 */
public final class LoadingUI implements DialogInterface.OnCancelListener {

	/** 1 when the user gave up waiting; 0 while a task runs normally. */
	public static int taskState = 0;

	private static LoadingUI instance;
	private Activity activity;
	private ProgressDialog dialog;

	private LoadingUI(Activity activity) {
		this.activity = activity;
	}

	public static synchronized LoadingUI getInstance(Activity activity) {
		if (instance == null || instance.activity != activity) {
			instance = new LoadingUI(activity);
		}
		return instance;
	}

	/**
	 * Shows the loading screen for the task, with the message or a default one.
	 */
	public void onCreate(TomPayAsyncTask task, String msg) {
		taskState = 0;
		dismiss();
		dialog = new ProgressDialog(activity);
		dialog.setMessage(msg == null ? "正在连接支付服务器，请稍候..." : msg);
		dialog.setIndeterminate(true);
		dialog.setCancelable(false);
		dialog.setOnCancelListener(this);
		dialog.show();
	}

	public void dismiss() {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
		dialog = null;
	}

	/**
	 * Called from the task's watchdog thread: lets the user cancel the waiting screen.
	 */
	public void setTaskRunning(final boolean cancelable) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (dialog != null) {
					dialog.setCancelable(cancelable);
				}
			}
		});
	}

	@Override
	public void onCancel(DialogInterface dialogInterface) {
		taskState = 1;
		dialog = null;
	}
}
