/*
 * Base for one payment step. Its TomPayAsyncTask runs runPayment in the background and passes the
 * result to handleResult; onCreate starts that task, ignores its arguments and returns false.
 */
package com.norvavel.payment.ui;

import android.app.Activity;

public abstract class PayCallbackBase {
	
	protected Activity activity;
	private TomPayAsyncTask task;

	public PayCallbackBase(Activity activity1) {
		activity = activity1;
		task = new TomPayAsyncTask(this, activity1);
	}
	
	public abstract Object runPayment();
	public abstract boolean handleResult(Object result);
	
	public boolean onCreate(Object... object) {
		task.start(null);
		return false;
	}
	
}
