/*
 * Shows a short toast saying binding is still under way, reaching the activity context through the
 * BindingClickListener it holds.
 */
package com.rendabex.sdk.module.taskwall;

import android.widget.Toast;

final class BindingInProgressToast implements Runnable {
	private BindingClickListener bindClick;

	BindingInProgressToast(BindingClickListener clickListener) {
		bindClick = clickListener;
	}

	public final void run() {
		Toast.makeText(bindClick.populateTask.activity.context, "正在绑定中,请稍后...",
				Toast.LENGTH_SHORT).show();
	}
}
