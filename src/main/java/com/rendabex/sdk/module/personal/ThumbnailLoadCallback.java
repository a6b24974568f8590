package com.rendabex.sdk.module.personal;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.rendabex.sdk.net.image.ImageLoadCallback;
import com.rendabex.sdk.util.CSLog;

final class ThumbnailLoadCallback implements ImageLoadCallback {
	/**
	 * The adapter argument is not kept. The callback works only from the arguments passed to
	 * onImageLoaded.
	 */
	ThumbnailLoadCallback(VisitGridViewAdapter adapter) { }

	@Override
	public final void onImageLoaded(Bitmap bitmap, Object tag, Object imgId, View parentView) {
		// tag must be a String and imgId an Integer or null, or the casts throw. parentView must
		// not be null because the log line reads its id.
		String viewTag = (String)tag;
		Integer id = (Integer)imgId;
		CSLog.debugWithTag(VisitGridViewAdapter.class, "loadImage", "viewtag:" + viewTag + "|imageid:" + id + "|view:" + parentView.getId());
		if(bitmap != null) {
			ImageView imgView = null;
			View tagView = null;
			if(id == null) {
				imgView = (ImageView)parentView.findViewWithTag(viewTag);
			} else {
				// If no view carries the tag any more (for example the cell was rebound), the
				// bitmap is not placed on any view.
				tagView = parentView.findViewWithTag(viewTag);
				if(tagView != null) imgView = (ImageView)tagView.findViewById(id);
			}
			if(imgView != null) imgView.setImageBitmap(bitmap);
		}
	}
}
