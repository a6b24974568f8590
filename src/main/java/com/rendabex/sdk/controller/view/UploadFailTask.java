package com.rendabex.sdk.controller.view;

import com.rendabex.sdk.controller.ActivityController;
import com.rendabex.sdk.module.launch.RendaBexInterface;
import com.rendabex.sdk.util.Tool;

/**
 * 用于调用toast通知用户上传失败
 * 
 */
final class UploadFailTask implements Runnable 
{

	private UserPicView picView;

	/**
	 * The constructor.
	 * @param view UserPicView.
	 */
	UploadFailTask(UserPicView view)
	{
		this.picView = view;
	}

	@Override
	public final void run() {
		// Dialogs are closed through the hosting ActivityController if there is one. Otherwise
		// they are closed through the RendaBexInterface instance for this view's context. Then the
		// failure toast is shown.
		if(this.picView.getContext() instanceof ActivityController)
		{
			((ActivityController)this.picView.getContext()).dismissDialogs();
		}
		else
		{
			RendaBexInterface.getInstance(this.picView.getContext()).dismissDialogs();
		}
		Tool.showToast("上传头像失败！");
	}
}
