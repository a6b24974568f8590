/*
 * Sets the activity's refreshing state to true each time it runs.
 */
package com.rendabex.sdk.module.pkarea;

final class RefreshTaskRunnable implements Runnable {
    private PkAreaActivity activity;

    RefreshTaskRunnable(PkAreaActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.setRefreshing(true);
    }
}
