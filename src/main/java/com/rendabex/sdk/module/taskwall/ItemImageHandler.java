package com.rendabex.sdk.module.taskwall;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;

/**
 * Applies a loaded icon: for a message with what 0 and a Bitmap in obj, it wraps the bitmap in a
 * BitmapDrawable and sets it as the item's icon background. Other what values or a null obj change
 * nothing.
 */
final class ItemImageHandler extends Handler {
	private TaskViewItem item;

	ItemImageHandler(TaskViewItem taskviewitem) {
		item = taskviewitem;
	}

	public final void handleMessage(Message message) {
		if (message.what == 0) {
			BitmapDrawable bitmapdrawable = null;
			if (message.obj != null) {
				bitmapdrawable = new BitmapDrawable((Bitmap) message.obj);
			}
			if (bitmapdrawable != null) {
				item.icon.setBackgroundDrawable(bitmapdrawable);
			}
		}
	}
}
