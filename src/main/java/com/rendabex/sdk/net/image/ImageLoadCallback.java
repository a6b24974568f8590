package com.rendabex.sdk.net.image;

import android.graphics.Bitmap;
import android.view.View;

/**
 * 图片加载回调.<br>
 * Called on the main thread once an image requested through AbstractImageLoader has been
 * loaded. The bitmap is null when it could not be loaded.
 */
public interface ImageLoadCallback {

	/**
	 * @param bitmap
	 *            the image, or null
	 * @param viewTag
	 *            the tag of the view that asked for the image
	 * @param imageId
	 *            the id given with the request (may be null)
	 * @param view
	 *            the view given with the request
	 */
	void onImageLoaded(Bitmap bitmap, Object viewTag, Object imageId, View view);
}
