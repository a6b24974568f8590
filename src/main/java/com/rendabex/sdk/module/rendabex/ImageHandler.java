/*
 * Receives finished image loads for a GameExpandableAdapter. When what is 0, it stores the bitmap
 * in the adapter's cache under the url from the message data, then redraws the whole list so rows
 * pick the image up on rebind.
 */
package com.rendabex.sdk.module.rendabex;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import com.rendabex.sdk.util.Utility;

final class ImageHandler extends Handler
{
    private GameExpandableAdapter adapter;
    
    ImageHandler(final GameExpandableAdapter adapter) {
        this.adapter = adapter;
    }
    
    @Override
    public final void handleMessage(final Message message) {
        if (message.what == 0) {
            // The put is made while holding the lock on Utility.context; the redraw below runs
            // outside that lock.
            synchronized (Utility.context) {
                final String string = message.getData().getString("url");
                if (string != null && this.adapter.imageCache != null) {
                    this.adapter.imageCache.put(string, (Bitmap) message.obj);
                }
            }
            // The redraw happens even when the url was missing and nothing was cached.
            this.adapter.notifyDataSetChanged();
        }
    }
}
