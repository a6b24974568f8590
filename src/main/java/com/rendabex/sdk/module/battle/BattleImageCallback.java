package com.rendabex.sdk.module.battle;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.rendabex.sdk.net.image.ImageLoadCallback;
import com.rendabex.sdk.util.CSLog;

/**
 * Delivers a loaded thumbnail to the row whose tag matches, then to the ImageView with the given
 * id inside that row.
 */
final class BattleImageCallback
  implements ImageLoadCallback
{
  BattleImageCallback(BattleListAdapter paramBattleListAdapter) {}
  
  @Override
  public final void onImageLoaded(Bitmap paramBitmap, Object paramObject1, Object paramObject2, View paramView)
  {
    // The casts expect the key pair given to loadNetImageWithId, the row tag string and an Integer
    // view id; other types throw ClassCastException.
    String str = (String)paramObject1;
    Integer localInteger = (Integer)paramObject2;
    CSLog.debugWithTag(BattleListAdapter.class, "mCallback", "loadImage viewtag:" + str + "|imageid:" + localInteger + "|view:" + paramView.getId());
    // A null bitmap is ignored, so the placeholder stays.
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
          // When no view carries the tag, the row has been reused and no image is set.
          localImageView = null;
        }
      }
      if (localImageView != null) {
        localImageView.setImageBitmap(paramBitmap);
      }
    }
  }
}
