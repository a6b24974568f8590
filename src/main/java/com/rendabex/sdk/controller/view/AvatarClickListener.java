/*
 * Click handler for one avatar slot: it puts up a wait state, decodes the slot's cached
 * head_<index>.jpg from Utility.HEADER_DIR and hands the bitmap to UserPicView.uploadAvatar.
 */
package com.rendabex.sdk.controller.view;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import com.rendabex.sdk.controller.ActivityController;
import com.rendabex.sdk.module.launch.RendaBexInterface;
import com.rendabex.sdk.util.Utility;

import java.io.File;

final class AvatarClickListener implements View.OnClickListener {
	private UserPicAddViewRunnable parent;
	
	private final int index;
	
	AvatarClickListener(UserPicAddViewRunnable p, final int index) {
		parent = p;
		this.index = index;
	}
	
	@Override
	public final void onClick(View v) {
		if (parent.view.getContext() instanceof ActivityController) {
			((ActivityController)parent.view.getContext()).showProgress("正在修改头像,请稍后...");
		} else {
			RendaBexInterface.getInstance(parent.view.getContext()).dismissDialogs();
		}
    	Bitmap avatar = BitmapFactory.decodeFile(new File(Utility.HEADER_DIR, "head_" + index + ".jpg").getPath());
    	// Slots backed by a fetched remote picture reuse that picture's picId; later slots get
    	// index + 1, so with two remote pictures slot 2 uploads as 3.
    	if (index < parent.view.remotePics.size()) {
    		UserPicView.uploadAvatar(parent.view, avatar, parent.view.remotePics.get(index).picId);
    	} else {
    		UserPicView.uploadAvatar(parent.view, avatar, index + 1);
    	}
	}
}
