/*
 * Handles a tap on one preset head picture. It shows a progress message, reads head_<index>.jpg
 * from Utility.HEADER_DIR, and passes the bitmap to UserPicView.uploadAvatar along with a picture
 * id.
 */
package com.rendabex.sdk.controller.view;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import com.rendabex.sdk.controller.ActivityController;
import com.rendabex.sdk.controller.data.PicInfo;
import com.rendabex.sdk.module.launch.RendaBexInterface;
import com.rendabex.sdk.util.Utility;

import java.io.File;

final class HeadPicClickListener implements View.OnClickListener {
	private UserPicView picView;
	private final int picIndex;
	
	HeadPicClickListener(UserPicView picView, int index) {
		this.picView = picView;
		picIndex = index;
	}

	@Override
	public final void onClick(View v) {
		// An ActivityController context shows the progress itself; otherwise the RendaBexInterface
		// instance shows it.
		if (picView.getContext() instanceof ActivityController)
			((ActivityController)picView.getContext()).showProgress("正在修改头像,请稍后...");
		else
			RendaBexInterface.getInstance(picView.getContext()).showProgress("正在修改头像,请稍后...");
		// decodeFile returns null when the file is missing or can't be decoded, and that null is
		// passed on as it is.
		Bitmap bitmap = BitmapFactory.decodeFile(new File(Utility.HEADER_DIR, "head_" + picIndex + ".jpg").getPath());
		// An index within remotePics uses that PicInfo's picId; beyond them the id is index + 1,
		// so index 3 with two remote pictures sends 4.
		if (picIndex < picView.remotePics.size())
			UserPicView.uploadAvatar(picView, bitmap, ((PicInfo)picView.remotePics.get(picIndex)).picId);
		else
			UserPicView.uploadAvatar(picView, bitmap, picIndex + 1);
	}
}
