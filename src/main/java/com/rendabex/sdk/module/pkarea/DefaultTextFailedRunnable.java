/*
 * Shows load-failure text in the activity's dynamic-message view, clears the pending
 * simple-message action and then shows the given message as a toast.
 */
package com.rendabex.sdk.module.pkarea;

import com.rendabex.sdk.util.Tool;

final class DefaultTextFailedRunnable implements Runnable {
    private PkAreaActivity activity;
    private final String message;

    DefaultTextFailedRunnable(PkAreaActivity activity, String str) {
        this.activity = activity;
        this.message = str;
    }

    @Override
    public final void run() {
        this.activity.mGameDynamicView.setDefaultText("加载失败");
        // Set to null here as well as on the success path in MessageListUpdateRunnable.
        this.activity.mSimpleMsgAction = null;
        Tool.showToast(this.message);
    }
}
