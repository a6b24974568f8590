package com.rendabex.sdk.net.image;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;

/**
 * Loads one image on a thread of the loader's pool: from the cache, else through fetchBitmap
 * (local cache file or download), then reports it to the LoadResultHandler.
 */
final class ImageLoadTask implements Runnable {

	private final AbstractImageLoader loader;
	private final boolean asyn;
	private final Object imageUrl;
	private final ImageType imageType;
	private final Object tag;
	private final LoadResultHandler handler;
	private final Object viewTag;

	ImageLoadTask(AbstractImageLoader loader, boolean asyn, Object imageUrl,
			ImageType imageType, Object tag, LoadResultHandler handler,
			Object viewTag) {
		this.loader = loader;
		this.asyn = asyn;
		this.imageUrl = imageUrl;
		this.imageType = imageType;
		this.tag = tag;
		this.handler = handler;
		this.viewTag = viewTag;
	}

	@Override
	public void run() {
		if (asyn) {
			loader.stateMap.put(imageUrl, AbstractImageLoader.ThreadState.RUNNING);
		}
		Bitmap bitmap = loader.getImage(imageUrl, imageType);
		if (bitmap == null) {
			bitmap = loader.fetchBitmap(imageUrl, imageType, tag);
			loader.putImage(imageUrl, bitmap, imageType);
		}
		// A released loader delivers nothing.
		if (loader.enabled) {
			Message msg = handler.obtainMessage(ImageLoader.LOAD_SUCCESS, bitmap);
			Bundle b = new Bundle();
			loader.putToBundle(b, ImageLoader.ID, viewTag);
			msg.setData(b);
			handler.sendMessage(msg);
		}
	}
}
