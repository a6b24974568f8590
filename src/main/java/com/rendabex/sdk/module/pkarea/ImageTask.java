/*
 * Holds one item's text fields, download URL, state and loaded bitmap, plus its own ImageHandler
 * that hands the bitmap to callback.
 */
package com.rendabex.sdk.module.pkarea;

import android.graphics.Bitmap;
import android.os.Handler;

public final class ImageTask
{
  String tag;
  String pageId;
  String cover;
  String topPid;
  String name;
  String label;
  String icon;
  Bitmap bitmap;
  ImageLoadCallback callback;
  String desc;
  String subtitle;
  String extra;
  String downUrl;
  int state = -1;
  Handler handler = new ImageHandler(this);
}
