/*
 * Shows a short toast saying binding is still in progress, using the activity context reached
 * through the source listener's taskRunnable.
 */
package com.rendabex.sdk.module.taskwall;

import android.widget.Toast;

final class BindingToastRunnable implements Runnable {
	private DailyBindingClickListener source;

	BindingToastRunnable(DailyBindingClickListener source) {
		this.source = source;
	}

	@Override
	public final void run() {
		Toast.makeText(this.source.taskRunnable.activity.context, "正在绑定中,请稍后...", Toast.LENGTH_SHORT).show();
	}
}
