package com.rendabex.sdk.module.taskwall;

/**
 * Carries the share task's id and reward to the share dialog.
 */
final class ShareInfoCallback implements Runnable {
	final NormalTaskClickListener owner;
	private final String taskId;
	private final String shareText;

	ShareInfoCallback(NormalTaskClickListener owner, String taskId, String shareText) {
		this.owner = owner;
		this.taskId = taskId;
		this.shareText = shareText;
	}

	public final void run() {
		owner.activity.handler.post(new ShareDialogTask(this, taskId, shareText));
	}
}
