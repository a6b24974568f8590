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
   * Applies the bitmap only when pageId matches the last task in imageTasks. Results for earlier
   * tasks are dropped.
   */
  public void onImageLoaded(Bitmap bitmap, String pageId)
  {
	//TODO  取最后一个？
    if ((activity.imageTasks != null) && (!activity.imageTasks.isEmpty()) && (pageId.equals(((ImageTask)activity.imageTasks.get(activity.imageTasks.size() - 1)).pageId)))
      activity.mGameStatusView.setUpic(bitmap);
  }
}
