/*
 * Click handler that opens TaskWallActivity, using the static RendaBexInterface.activity both as
 * the Intent's context and to start it, so that field must be set before any click.
 */
package com.rendabex.sdk.module.launch;

import android.content.Intent;
import android.view.View;

import com.rendabex.sdk.module.taskwall.TaskWallActivity;

/**
 * Dismisses dialogs first, then starts the task wall from RendaBexInterface.activity.
 */
final class TaskWallButtonListener implements View.OnClickListener {

	private RendaBexInterface owner;

	TaskWallButtonListener(RendaBexInterface RendaBexIntf) {
		super();
		owner = RendaBexIntf;
	}

	@Override
	public final void onClick(View view) {
		owner.dismissDialogs();
		Intent intent = new Intent(RendaBexInterface.activity, TaskWallActivity.class);
		RendaBexInterface.activity.startActivity(intent);
	}
}
