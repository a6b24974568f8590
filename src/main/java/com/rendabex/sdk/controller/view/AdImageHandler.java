/*
 * Handler that displays a bitmap carried in a message in the owning dialog's ad image view.
 */
package com.rendabex.sdk.controller.view;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import com.rendabex.sdk.util.Utility;

final class AdImageHandler extends Handler {
	private DialogAdvertisement owner;

	AdImageHandler(DialogAdvertisement owner) {
		this.owner = owner;
	}

	@Override
	public final void handleMessage(Message msg) {
		// Only messages with what 0 are handled. Their obj must hold a Bitmap, which is passed to
		// Utility before it is displayed.
		if (msg.what == 0) {
			int position = msg.arg1;
			Bitmap img = (Bitmap) msg.obj;
			Utility.setPkImgBitmap(img);
			this.owner.adImage.setImageBitmap(img);
		}
	}
}
