/*
 * Puts a loaded bitmap into an ImageView found inside view, using a string tag and an optional
 * Integer view id. It logs the tag, the id and the view's id first.
 */
package com.rendabex.sdk.module.pkarea;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.rendabex.sdk.net.image.ImageLoadCallback;
import com.rendabex.sdk.util.CSLog;

final class PkAreaImageCallback implements ImageLoadCallback {
    /**
     * The adapter argument is not kept.
     */
    PkAreaImageCallback(GameIconAdapter adapter) {
    }

    @Override
    public final void onImageLoaded(Bitmap bitmap, Object obj, Object obj2, View view) {
        // obj must be a String and obj2 an Integer or null; other types throw ClassCastException.
        String str = (String) obj;
        Integer num = (Integer) obj2;
        CSLog.debugWithTag(GameIconAdapter.class, "mCallback", "loadImage viewtag:" + str + "|imageid:" + num + "|view:" + view.getId());
        // A null bitmap is only logged, and no image is changed.
        if (bitmap != null) {
            ImageView imageView;
            View findViewWithTag;
            // The tag locates the item view; the optional id selects the image inside it
            if (num == null) {
                imageView = (ImageView) view.findViewWithTag(str);
            } else {
                findViewWithTag = view.findViewWithTag(str);
                // If no view carries the tag, no image is selected.
                imageView = findViewWithTag != null ? (ImageView) findViewWithTag.findViewById(num.intValue()) : null;
            }
            // The image is set only when a matching ImageView is found.
            if (imageView != null) {
                imageView.setImageBitmap(bitmap);
            }
        }
    }
}
