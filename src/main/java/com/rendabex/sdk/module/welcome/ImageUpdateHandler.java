/*
 * Receives the icon bitmap loaded in the background and sets it on the title's icon view, on the
 * thread that owns this handler.
 */
package com.rendabex.sdk.module.welcome;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

/**
 * 图片加载完成后的小图片的更新处理
 */
final class ImageUpdateHandler extends Handler
{
	private WelcomeTitle title;
	
	ImageUpdateHandler(WelcomeTitle title)
	{
		this.title = title;
	}
	
	@Override
	public final void handleMessage(Message msg)
	{
		// Only code 0, the one onMissionListReceived gives the image loader, is handled; other
		// messages are ignored.
		if(msg.what == 0)
		{
			Bitmap bit = (Bitmap)msg.obj;
			title.iconView.setImageBitmap(bit);
		}
	}
}
