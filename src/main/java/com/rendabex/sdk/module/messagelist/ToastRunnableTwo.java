package com.rendabex.sdk.module.messagelist;

import android.widget.Toast;

/**
 * Shows a short toast of message; as a Runnable it can be posted to the UI thread.
 */
final class ToastRunnableTwo implements Runnable {

    private final String message;
    private MessageListActivity activity;

    ToastRunnableTwo(MessageListActivity ct, final String msg) {
        activity = ct;
        message = msg;
    }

    @Override
    public final void run() {
        Toast.makeText(activity.context, message, Toast.LENGTH_SHORT).show();
    }

}
