package com.rendabex.sdk.module.messagelist;

import com.rendabex.sdk.controller.ActivityController;

/**
 * Recounts unread across both stores, then refreshes the controller's tip; adapter.context must be
 * an ActivityController.
 */
final class AdapterRefreshRunnable implements Runnable {

    private MessageListAdapter adapter;

    AdapterRefreshRunnable(final MessageListAdapter a) {
        adapter = a;
    }

    @Override
    public final void run() {
        adapter.updateUnreadCount();
        ((ActivityController) adapter.context)
                .updateUnreadTip(); // 刷新未读数显示
    }

}
