package com.rendabex.sdk.module.pkarea;

import android.graphics.Bitmap;

public class ImageLoadCallback
{
  final PkAreaActivity activity;

  ImageLoadCallback(PkAreaActivity index)
  {
    this.activity = index;
  }

  /**
   * Applies the bitmap only when pageId matches the last task in mGameDataList. Results for earlier
   * tasks are dropped.
   */
  public void onImageLoaded(Bitmap bitmap, String pageId)
  {
    if ((activity.mGameDataList != null) && (!activity.mGameDataList.isEmpty()) && (pageId.equals(((ImageTask)activity.mGameDataList.get(activity.mGameDataList.size() - 1)).pageId)))
      activity.mGameStatusView.setUpic(bitmap);
  }
}
