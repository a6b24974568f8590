/*
 * Shows a short "绑定失败!" toast in the activity's context; BindCallback posts it from its progress
 * event.
 */
package com.rendabex.sdk.module.taskwall;

import android.widget.Toast;

final class BindFailedToast implements Runnable {
	private BindCallback bindCallback;

	BindFailedToast(BindCallback bindCallback) {
		this.bindCallback = bindCallback;
	}

	public final void run() {
		Toast.makeText(bindCallback.activity.context, "绑定失败!",
				Toast.LENGTH_SHORT).show();
	}
}
