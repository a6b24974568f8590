/*
 * Lets the activity's reloadData be posted to a handler as a Runnable.
 */
package com.rendabex.sdk.module.rendabex;

final class ReloadRunnable implements Runnable
{
    private RendaBexActivity activity;
    
    ReloadRunnable(final RendaBexActivity activity) {
        this.activity = activity;
    }
    
    public final void run() {
        this.activity.reloadData();
    }
}
