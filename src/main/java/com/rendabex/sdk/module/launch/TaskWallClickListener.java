/*
 * Closes the owner's dialogs and then starts TaskWallActivity from the static
 * RendaBexInterface.activity, which must be set; it behaves like TaskWallButtonListener.
 */
package com.rendabex.sdk.module.launch;

import android.content.Intent;
import android.view.View;

import com.rendabex.sdk.module.taskwall.TaskWallActivity;

final class TaskWallClickListener implements View.OnClickListener {

	private RendaBexInterface owner;

	TaskWallClickListener(RendaBexInterface RendaBexIntf) {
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
