/*
 * Turns each tap on a pending-binding button into a BindingInProgressToast posted to the task wall
 * activity's handler, and keeps nothing but the populating task.
 */
package com.rendabex.sdk.module.taskwall;

import android.view.View;

/**
 * 绑定中 button: the binding is still pending.
 */
final class BindingClickListener implements View.OnClickListener {
	final PopulateTaskListsRunnable populateTask;

	BindingClickListener(PopulateTaskListsRunnable populateTask) {
		this.populateTask = populateTask;
	}

	public final void onClick(View view) {
		populateTask.activity.handler.post(new BindingInProgressToast(this));
	}
}
