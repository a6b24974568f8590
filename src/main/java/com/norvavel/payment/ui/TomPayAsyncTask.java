/*
 * Runs a PayCallbackBase's runPayment in the background behind a LoadingUI. start stores the
 * message and executes, and onPreExecute sets running and shows the UI. doInBackground launches
 * TimeoutWatchdog, runs the payment and pauses. onPostExecute clears running, dismisses the UI and
 * hands the stored result to handleResult.
 */
package com.norvavel.payment.ui;

import android.app.Activity;
import android.os.AsyncTask;
import android.util.Log;

public final class TomPayAsyncTask extends AsyncTask {
	
	boolean running = false;
	protected Activity activity;
	private PayCallbackBase callback;
	private Object result;
	private String message;
	
	public TomPayAsyncTask(PayCallbackBase paycallbackbase, Activity activity1) {
		callback = paycallbackbase;
		activity = activity1;
	}
	
	private Integer runInBackground() {
		new Thread(new TimeoutWatchdog(this)).start();
		result = callback.runPayment();
		try {
			// Pauses 300 ms without a message and 1500 ms with one, so the loading UI stays
			// visible that long.
			if (message == null)
				Thread.sleep(300L);
			else
				Thread.sleep(1500L);
		} catch (InterruptedException interruptedexception) {
			Log.e("TomPayAsyncTask", interruptedexception.getMessage());
		}
		return null;
	}

	public final void start(String s) {
		message = s;
		// An AsyncTask executes once, so calling start a second time on the same instance throws
		// IllegalStateException.
		super.execute(new String[0]);
	}
	
	protected final Object doInBackground(final Object... p) {
		return runInBackground();
	}
	
	protected final void onPostExecute(final Object p) {
		super.onPostExecute((Integer)p);
		running = false;
		LoadingUI.getInstance(activity).dismiss();
		callback.handleResult(result);
	}

	protected final void onPreExecute() {
		super.onPreExecute();
		running = true;
		LoadingUI.getInstance(activity).onCreate(this, message);
	}
}
