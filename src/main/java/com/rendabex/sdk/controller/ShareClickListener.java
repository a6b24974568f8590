/*
 * Click handler that closes the charging dialog and shows a new DialogShare in a view dialog whose
 * confirm button uses the share view's own listener.
 */
package com.rendabex.sdk.controller;

import android.view.View;

import com.rendabex.sdk.controller.view.DialogShare;

/**
 * Mission 51 in the charging dialog: the share-to-contacts dialog opens.
 */
final class ShareClickListener implements View.OnClickListener {
	private ActivityController controller;

	ShareClickListener(ActivityController controller) {
		this.controller = controller;
	}

	@Override
	public final void onClick(View v) {
		controller.closeDialog();
		// Stored before the dialog opens, since the next line reads it back from mDialogShare.
		controller.mDialogShare = new DialogShare(controller);
		controller.showViewDialog("分享联系人", controller.mDialogShare, "立即分享", controller.mDialogShare.getConfirmClickListener());
	}
}
