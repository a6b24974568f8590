/*
 * Dismiss button of the bind dialog: it only calls dismissProgress on the activity, reached
 * through the BindClickRunnable, and leaves the stored bind fields as they are.
 */
package com.rendabex.sdk.module.taskwall;

import android.view.View;

final class DismissClickListener implements android.view.View.OnClickListener {
	private BindClickRunnable bindRunnable;

	DismissClickListener(BindClickRunnable bindRunnable) {
		this.bindRunnable = bindRunnable;
	}

	public final void onClick(View view) {
		bindRunnable.bindClick.populateTask.activity.dismissProgress();
	}
}
