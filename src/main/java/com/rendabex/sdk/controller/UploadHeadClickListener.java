package com.rendabex.sdk.controller;

import android.view.View;

import com.rendabex.sdk.controller.view.UserPicView;

/**
 * Mission 49 in the charging dialog: the avatar picker opens. Once the new head picture is stored,
 * the mission's reward is counted and told as for any other photo mission.
 */
final class UploadHeadClickListener implements View.OnClickListener {
	private ActivityController controller;

	UploadHeadClickListener(ActivityController controller) {
		this.controller = controller;
	}

	@Override
	public final void onClick(View v) {
		final String reward = controller.mChargingRemind == null ? null : controller.mChargingRemind.getHeadIconReward();
		controller.closeDialog();
		controller.mUserPicView = new UserPicView(controller, "");
		controller.mUserPicView.setOnUserPicChangeListener(bitmap -> {
			ActivityController.addBeanCount(reward);
			controller.mMainHandler.post(new PhotoSuccessTask(controller, reward));
		});
		controller.showViewDialog("上传头像", controller.mUserPicView, null, null);
	}
}
