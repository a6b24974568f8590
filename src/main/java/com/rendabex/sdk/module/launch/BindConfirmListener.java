/*
 * Confirm action of the SMS charge dialog: closes the dialogs, shows chargingRemindDialog under
 * chargeTitle, then attaches the owner's missionMsgListener to that dialog.
 */
package com.rendabex.sdk.module.launch;

import android.view.View;

final class BindConfirmListener implements View.OnClickListener {

	private BindClickListener parent;

	BindConfirmListener(BindClickListener bindClickListener) {
		super();
		parent = bindClickListener;
	}

	@Override
	public final void onClick(View view) {
		parent.owner.dismissDialogs();
		parent.owner.showDialogView(parent.owner.chargeTitle, parent.owner.chargingRemindDialog, null, null, null, null, true);
		parent.owner.chargingRemindDialog.setOnMissionMsgListener(parent.owner.missionMsgListener);
	}
}
