package com.rendabex.sdk.module.messagelist;

/**
 * Runnable wrapper so updateUnreadTip can be posted, for example to the UI thread.
 */
final class ActivityRefreshRunnable implements Runnable {

    private MessageListActivity activity;

    ActivityRefreshRunnable(MessageListActivity ct) {
        activity = ct;
    }

    @Override
    public final void run() {
        activity.updateUnreadTip();
    }

}
