/*
 * Dispatches messages to the activity by their what code. Code 100 refreshes game status, 0 sets
 * the Bitmap in obj on the status view, and 20 sets up the recommended games. Any other code is
 * ignored.
 */
package com.rendabex.sdk.module.pkarea;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

final class PkAreaHandler extends Handler {
    private PkAreaActivity activity;

    PkAreaHandler(PkAreaActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message message) {
        if (message.what == 100) {
            this.activity.refreshGameStatus();
            // Codes 100 and 20 both clear mFirstResume, which MessageListUpdateRunnable checks
            // before requesting the hot list.
            this.activity.mFirstResume = false;
        } else if (message.what == 0) {
            Bitmap bitmap = (Bitmap) message.obj;
            if (this.activity.mGameStatusView != null) {
                this.activity.mGameStatusView.setUpic(bitmap);
            }
        } else if (message.what == 20) {
            this.activity.setupGameRecommend(true);
            this.activity.mFirstResume = false;
        }
    }
}
