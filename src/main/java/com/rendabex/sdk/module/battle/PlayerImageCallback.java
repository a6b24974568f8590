package com.rendabex.sdk.module.battle;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.rendabex.sdk.net.image.ImageLoadCallback;
import com.rendabex.sdk.util.CSLog;

/**
 * Delivers a loaded avatar to the cell whose tag matches the uid, then to the ImageView with the
 * given id.
 */
final class PlayerImageCallback
  implements ImageLoadCallback
{
  PlayerImageCallback(PlayerAdapter paramPlayerAdapter) {}
  
  @Override
  public final void onImageLoaded(Bitmap paramBitmap, Object paramObject1, Object paramObject2, View paramView)
  {
    // The casts expect a String tag and an Integer view id; other types throw ClassCastException.
    String str = (String)paramObject1;
    Integer localInteger = (Integer)paramObject2;
    CSLog.debugWithTag(PlayerAdapter.class, "loadImage", "viewtag:" + str + "|imageid:" + localInteger + "|view:" + paramView.getId());
    // A null bitmap is ignored and the placeholder stays.
    if (paramBitmap != null)
    {
      ImageView localImageView;
      if (localInteger == null)
      {
        localImageView = (ImageView)paramView.findViewWithTag(str);
      }
      else
      {
        View localView = paramView.findViewWithTag(str);
        if (localView != null) {
          localImageView = (ImageView)localView.findViewById(localInteger.intValue());
        } else {
          // When no view carries the tag, the cell now shows another player and the avatar is dropped.
          localImageView = null;
        }
      }
      if (localImageView != null) {
        localImageView.setImageBitmap(paramBitmap);
      }
    }
  }
}
