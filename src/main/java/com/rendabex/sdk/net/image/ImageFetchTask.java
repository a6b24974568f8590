package com.rendabex.sdk.net.image;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

/**
 * Fetches one image for ImageLoader.loadAsync on its own thread and sends it to the caller's
 * handler: what 0, arg1 the index, arg2 the hardcode, obj the Bitmap, and the data "id" and
 * "url". Nothing is sent when the image cannot be had.
 */
final class ImageFetchTask implements Runnable {

	private final String url;
	private final Handler handler;
	private final int index;
	private final int hardcode;
	private final String id;
	private final String picId;
	private final boolean toCache;

	ImageFetchTask(String url, Handler handler, int index, int hardcode,
			String id, String picId, boolean toCache) {
		this.url = url;
		this.handler = handler;
		this.index = index;
		this.hardcode = hardcode;
		this.id = id;
		this.picId = picId;
		this.toCache = toCache;
	}

	@Override
	public void run() {
		ImageLoader loader = ImageLoader.getInstance();
		// Cached, local file or bundled default head first; the network only after that.
		Bitmap bitmap = loader.getBitmap(url, ImageType.IMT_NET_THUMB);
		if (bitmap == null) {
			bitmap = loader.fetchBitmap(url, ImageType.IMT_NET_THUMB, picId);
			if (toCache) {
				loader.putImage(url, bitmap, ImageType.IMT_NET_THUMB);
			}
		}
		if (bitmap == null) {
			return;
		}
		Message msg = handler.obtainMessage(ImageLoader.LOAD_SUCCESS, index, hardcode, bitmap);
		Bundle b = new Bundle();
		b.putString(ImageLoader.ID, id);
		b.putString(ImageLoader.URL, url);
		msg.setData(b);
		handler.sendMessage(msg);
	}
}
