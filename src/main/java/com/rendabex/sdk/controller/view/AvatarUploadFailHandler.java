/*
 * Runnable that ends an avatar upload wait after a failure: it hides the ActivityController
 * progress, or dismisses the RendaBexInterface dialogs for other contexts, then shows an
 * upload-failed toast.
 */
package com.rendabex.sdk.controller.view;

import com.rendabex.sdk.controller.ActivityController;
import com.rendabex.sdk.module.launch.RendaBexInterface;
import com.rendabex.sdk.util.Tool;

final class AvatarUploadFailHandler implements Runnable {
	private UserPicView view;
	
	AvatarUploadFailHandler(UserPicView v) {
		view = v;
	}
	
	@Override
	public final void run() {
		if (view.getContext() instanceof ActivityController) {
			((ActivityController)view.getContext()).hideProgress();
		} else {
			RendaBexInterface.getInstance(view.getContext()).dismissDialogs();
		}
		Tool.showToast("上传头像失败！");
	}
}
