package com.rendabex.sdk.controller;

import android.view.View;

import com.rendabex.sdk.controller.view.UserPicView;

/**
 * Mission 49 in the charging dialog: the avatar picker opens.
 */
final class UploadHeadClickListener implements View.OnClickListener {
	private ActivityController controller;

	UploadHeadClickListener(ActivityController controller) {
		this.controller = controller;
	}

	@Override
	public final void onClick(View v) {
		controller.closeDialog();
		controller.mUserPicView = new UserPicView(controller, "");
		controller.showViewDialog("上传头像", controller.mUserPicView, null, null);
	}
}
