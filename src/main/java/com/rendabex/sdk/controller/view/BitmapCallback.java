/*
 * Receives a Bitmap once it is ready, such as UserPicView's avatar.
 */
package com.rendabex.sdk.controller.view;

import android.graphics.Bitmap;

public interface BitmapCallback {
	void onBitmapReady(Bitmap bitmap);
}
