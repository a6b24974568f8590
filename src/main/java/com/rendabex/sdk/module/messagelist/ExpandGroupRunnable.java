package com.rendabex.sdk.module.messagelist;

/**
 * Expands whichever group activity.groupIndex holds at run time, not at creation.
 */
final class ExpandGroupRunnable implements Runnable {

    private MessageListActivity activity;

    ExpandGroupRunnable(MessageListActivity ct) {
        activity = ct;
    }

    @Override
    public final void run() {
        activity.listView.expandGroup(activity.groupIndex);
        activity.adapter.notifyDataSetChanged();
    }

}
