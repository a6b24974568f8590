/*
 * Creates the share dialog for a task and stores it on the activity. It attaches a success
 * listener, then shows the dialog with a "share contacts" title and a "share now" button bound to
 * the dialog's own confirm handler.
 */
package com.rendabex.sdk.module.taskwall;

import com.rendabex.sdk.controller.view.DialogShare;
import com.rendabex.sdk.util.CSLog;

final class ShareDialogTask implements Runnable {
	final ShareInfoCallback parent;
	private final String taskId;
	private final String shareText;

	ShareDialogTask(ShareInfoCallback parent, String taskId, String shareText) {
		this.parent = parent;
		this.taskId = taskId;
		this.shareText = shareText;
	}

	@Override
	public final void run() {
		CSLog.d(TaskWallActivity.class, "mId == " + this.taskId);
		this.parent.owner.activity.shareDialog = new DialogShare(this.parent.owner.activity, this.taskId, this.shareText);
		// The share text is passed on to ShareSuccessTask, which shows it as the bean count.
		this.parent.owner.activity.shareDialog.setOnShareSuccessListener(new ShareSuccessListener(this, shareText));
		this.parent.owner.activity.showDialog("分享联系人",this.parent.owner.activity.shareDialog, "立即分享",this.parent.owner.activity.shareDialog.getConfirmClickListener());
	}
}
