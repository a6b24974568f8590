/*
 * Refreshes the activity's game status and then shows the given message as a toast, on whichever
 * thread runs the task.
 */
package com.rendabex.sdk.module.pkarea;

import com.rendabex.sdk.util.Tool;

final class RetryToastRunnable implements Runnable {
    private PkAreaActivity activity;
    private final String message;

    RetryToastRunnable(PkAreaActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public final void run() {
        this.activity.refreshGameStatus();
        Tool.showToast(this.message);
    }
}
