package com.rendabex.sdk.module.battlehistory;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.rendabex.sdk.net.image.ImageLoadCallback;
import com.rendabex.sdk.util.CSLog;

/**
 * Puts a loaded bitmap into the icon of the matching row. The adapter argument is not stored.
 */
final class ImageViewCallback implements ImageLoadCallback {
	ImageViewCallback(BattleHistoryAdapter battlehistoryadapter) {
		super();
	}

	@Override
	public final void onImageLoaded(Bitmap bitMap, Object viewTag,
			Object imageId, View view) {
		String tag = (String) viewTag;
		Integer id = (Integer) imageId;
		CSLog.debugWithTag(BattleHistoryAdapter.class, "mCallback",
				"loadImage viewtag:" + tag + "|imageid:" + id
						+ "|view:" + view.getId());

		// A null bitmap leaves the placeholder. With no id, the tag alone selects the view.
		// Otherwise the id is searched inside the tagged row, and nothing is set when no row
		// carries the tag.
		if (bitMap != null) {
			ImageView iv = null;
			if (id == null) {
				iv = (ImageView) view.findViewWithTag(tag);
			} else {
				View tagView = view.findViewWithTag(tag);
				if (tagView != null) {
					iv = (ImageView) tagView.findViewById(id);
				}

			}
			if (iv != null) {
				iv.setImageBitmap(bitMap);
			}
		}
	}
}
