/*
 * Passes a ready bitmap to the activity's user-info view as its picture, and skips it while that
 * view is null.
 */
package com.rendabex.sdk.module.pkarea;

import android.graphics.Bitmap;

import com.rendabex.sdk.controller.view.BitmapCallback;

final class UpicBitmapCallback implements BitmapCallback {
    private PkAreaActivity activity;

    UpicBitmapCallback(PkAreaActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onBitmapReady(Bitmap bitmap) {
        if (this.activity.mUserInfoView != null) {
            this.activity.mUserInfoView.setUpic(bitmap);
        }
    }
}
