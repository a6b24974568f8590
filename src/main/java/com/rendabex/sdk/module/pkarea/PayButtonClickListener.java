package com.rendabex.sdk.module.pkarea;

import android.content.Intent;
import android.view.View;

import com.rendabex.sdk.module.taskwall.TaskWallActivity;

/**
 * The reward button of the user strip: opens the task wall, where beans are earned.
 */
final class PayButtonClickListener implements View.OnClickListener {
	private PkAreaActivity activity;

	PayButtonClickListener(PkAreaActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		this.activity.startActivity(new Intent(this.activity, TaskWallActivity.class));
	}
}
