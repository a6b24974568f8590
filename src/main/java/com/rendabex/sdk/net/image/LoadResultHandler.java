package com.rendabex.sdk.net.image;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

/**
 * Hands the result of one ImageLoadTask to its ImageLoadCallback on the main thread and clears the
 * task state of the image url.
 */
final class LoadResultHandler extends Handler {

	private final AbstractImageLoader loader;
	private final Object imageUrl;
	private final ImageLoadCallback callback;
	private final Object originalId;
	private final View view;

	LoadResultHandler(AbstractImageLoader loader, Object imageUrl,
			ImageLoadCallback callback, Object originalId, View view) {
		super(Looper.getMainLooper());
		this.loader = loader;
		this.imageUrl = imageUrl;
		this.callback = callback;
		this.originalId = originalId;
		this.view = view;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == ImageLoader.LOAD_SUCCESS) {
			Bitmap bitmap = (Bitmap) msg.obj;
			Object viewTag = loader.getFromBundle(msg.getData(), ImageLoader.ID);
			if (callback != null) {
				callback.onImageLoaded(bitmap, viewTag, originalId, view);
			}
			loader.removeThreadState(imageUrl);
		}
	}
}
