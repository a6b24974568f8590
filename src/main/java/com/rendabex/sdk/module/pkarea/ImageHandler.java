/*
 * Delivers a loaded bitmap on the handler's thread. For a message with what 0, it stores obj as
 * the task's bitmap, then passes the bitmap and the bundle's "id" string to the task's callback if
 * one is set.
 */
package com.rendabex.sdk.module.pkarea;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

final class ImageHandler extends Handler
{
  private ImageTask request;

  ImageHandler(ImageTask task)
  {
    this.request = task;
  }

  @Override
  public final void handleMessage(Message message)
  {
    if (message.what == 0)
    {
      Bitmap bitmap = (Bitmap)message.obj;
      this.request.bitmap = bitmap;
      String id = message.getData().getString("id");
      if (this.request.callback != null)
        this.request.callback.onImageLoaded(bitmap, id);
    }
  }
}
