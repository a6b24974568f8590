/*
 * Click handler for a share task that is already done. It only shows a "task already finished"
 * toast, reaching the activity context through the share task's chain of parents.
 */
package com.rendabex.sdk.module.taskwall;

import android.view.View;
import android.widget.Toast;

final class ShareDoneClickListener implements View.OnClickListener {

	private ShareSuccessTask completedTask;

	ShareDoneClickListener(ShareSuccessTask completedTask) {
		this.completedTask = completedTask;
	}

	@Override
	public final void onClick(View v) {
		Toast.makeText(this.completedTask.shareListener.parent.parent.owner.activity.context, "任务已经完成!", Toast.LENGTH_SHORT).show();
	}
}
