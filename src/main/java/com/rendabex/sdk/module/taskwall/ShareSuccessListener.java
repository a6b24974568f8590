package com.rendabex.sdk.module.taskwall;

import com.rendabex.sdk.controller.view.TipResultListener;
import com.rendabex.sdk.util.CSLog;

final class ShareSuccessListener implements TipResultListener {
	private final String shareText;
	final ShareDialogTask parent;

	ShareSuccessListener(ShareDialogTask parent, String shareText) {
		this.parent = parent;
		this.shareText = shareText;
	}

	@Override
	public final void onConfirm() {
		CSLog.d(TaskWallActivity.class, "mId == ******************");
		// Posts to the activity handler so the UI update runs on the handler's thread. Cancel does nothing.
		this.parent.parent.owner.activity.handler.post(new ShareSuccessTask(this, shareText));
	}

	@Override
	public final void onCancel() {
	}
}
