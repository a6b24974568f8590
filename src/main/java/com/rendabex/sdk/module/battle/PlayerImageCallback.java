/*
 * Puts a finished avatar into the PlayerAdapter cell that still carries the user's uid tag. It
 * looks up the ImageView by the given id inside that cell, or takes the tagged view itself when no
 * id is given.
 */
package com.rendabex.sdk.module.battle;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.rendabex.sdk.net.image.ImageLoadCallback;
import com.rendabex.sdk.util.CSLog;

final class PlayerImageCallback
  implements ImageLoadCallback
{
  PlayerImageCallback(PlayerAdapter adapter) {}
  
  @Override
  public final void onImageLoaded(Bitmap bitmap, Object viewTag, Object imageId, View parent)
  {
    String cellTag = (String)viewTag;
    Integer imageViewId = (Integer)imageId;
    // parent is read for this log line before any check, so it must be non-null.
    CSLog.debugWithTag(PlayerAdapter.class, "loadImage", "viewtag:" + cellTag + "|imageid:" + imageViewId + "|view:" + parent.getId());
    // A null bitmap leaves the gender placeholder in place.
    if (bitmap != null)
    {
      ImageView imageView;
      if (imageViewId == null)
      {
        imageView = (ImageView)parent.findViewWithTag(cellTag);
      }
      else
      {
        View cell = parent.findViewWithTag(cellTag);
        if (cell != null) {
          imageView = (ImageView)cell.findViewById(imageViewId.intValue());
        } else {
          // When no view carries the tag, the cell now shows another player and the avatar is dropped.
          imageView = null;
        }
      }
      if (imageView != null) {
        imageView.setImageBitmap(bitmap);
      }
    }
  }
}
