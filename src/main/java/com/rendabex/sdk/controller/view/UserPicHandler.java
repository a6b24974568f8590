/*
 * Receives header pictures for a UserPicView on the handler's thread. Only messages whose what is
 * 0 are used; they carry the slot index in arg1 and the Bitmap in obj.
 */
package com.rendabex.sdk.controller.view;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import com.rendabex.sdk.util.CSLog;
import com.rendabex.sdk.util.Utility;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 用于异步显示用户头像
 *
 */
final class UserPicHandler extends Handler {

	private UserPicView picView;

	/**
	 * The constructor.
	 * @param view UserPicView.
	 */
	UserPicHandler(UserPicView view)
	{
		this.picView = view;
	}

	@Override
	public final void handleMessage(Message msg) 
	{
		if (msg.what == 0) 
		{
			int i = msg.arg1;
			Bitmap bitmap = (Bitmap) msg.obj;
			CSLog.debug(UserPicView.class, i + " finish");
			// Indexes past the end of the header list are ignored. Otherwise the picture is shown
			// and written to HEADER_DIR as head_<index>.jpg at JPEG quality 100, replacing any
			// existing file.
			if (i < this.picView.headerViews.size()) 
			{
				((ImageView) this.picView.headerViews.get(i))
				.setImageBitmap(bitmap);

				// 保存至文件
				File file = new File(Utility.HEADER_DIR, "head_" + i + ".jpg");
				if(file.exists())
				{
					file.delete();
				}
				try {
					file.createNewFile();
					FileOutputStream fos = new FileOutputStream(file);
					bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
					fos.close();
				} catch (IOException e) {
					// A failed write only prints the stack trace; the picture stays shown.
					e.printStackTrace();
				}
			}
			return;
		}
	}

};
