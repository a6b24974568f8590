/*
 * Receives avatars that the image loader has finished for BattleListAdapter rows. Each avatar goes
 * into a view inside the row whose tag still equals the row tag given when the load began, so a
 * late image lands only where that tag still matches.
 */
package com.rendabex.sdk.module.battle;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.rendabex.sdk.net.image.ImageLoadCallback;
import com.rendabex.sdk.util.CSLog;

final class BattleImageCallback
  implements ImageLoadCallback
{
  BattleImageCallback(BattleListAdapter adapter) {}
  
  @Override
  public final void onImageLoaded(Bitmap bitmap, Object viewTag, Object imageId, View parent)
  {
    String rowTag = (String)viewTag;
    Integer imageViewId = (Integer)imageId;
    // parent is read for this log line before any check, so it must be non-null.
    CSLog.debugWithTag(BattleListAdapter.class, "mCallback", "loadImage viewtag:" + rowTag + "|imageid:" + imageViewId + "|view:" + parent.getId());
    // A null bitmap changes nothing, so the gender placeholder set by getView stays.
    if (bitmap != null)
    {
      ImageView imageView;
      // With no image id, the tagged view itself is taken as the ImageView. With an id, the id is
      // looked up inside the tagged row; for example, 251658257 finds the second column's avatar.
      if (imageViewId == null)
      {
        imageView = (ImageView)parent.findViewWithTag(rowTag);
      }
      else
      {
        View row = parent.findViewWithTag(rowTag);
        if (row != null) {
          imageView = (ImageView)row.findViewById(imageViewId.intValue());
        } else {
          // When no view carries the tag, the row has been reused and no image is set.
          imageView = null;
        }
      }
      if (imageView != null) {
        imageView.setImageBitmap(bitmap);
      }
    }
  }
}
