package com.rendabex.sdk.module.pkarea;

/**
 * Runs showNextDynamicInfo on whatever thread or queue executes this task.
 */
final class ActivityCallRunnable implements Runnable {
    private PkAreaActivity activity;

    ActivityCallRunnable(PkAreaActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.showNextDynamicInfo();
    }
}
