/*
 * Handles a failure the same way as ErrorListRunnable, but toasts a message string passed in
 * directly instead of one read from a response object.
 */
package com.rendabex.sdk.module.rendabex;

import com.rendabex.sdk.util.Tool;

final class ErrorToastRunnable implements Runnable
{
    private RendaBexActivity activity;
    private final String message;
    
    ErrorToastRunnable(final RendaBexActivity activity, final String message) {
        this.activity = activity;
        this.message = message;
    }
    
    public final void run() {
        this.activity.resetLoadingState();
        this.activity.hotFooter.showMessage("未获取到游戏信息");
        Tool.showToast(this.message);
    }
}
