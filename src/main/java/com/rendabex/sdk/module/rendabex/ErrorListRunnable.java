/*
 * Handles a failed hot-list fetch by clearing the loading state, putting a "no game info received"
 * note in the footer, and toasting the message carried by the MsgGetGameHotList response.
 */
package com.rendabex.sdk.module.rendabex;

import com.rendabex.sdk.controller.game.MsgGetGameHotList;
import com.rendabex.sdk.util.Tool;

final class ErrorListRunnable implements Runnable
{
    private RendaBexActivity activity;
    private final MsgGetGameHotList list;
    
    ErrorListRunnable(final RendaBexActivity activity, final MsgGetGameHotList list) {
        this.activity = activity;
        this.list = list;
    }
    
    public final void run() {
        this.activity.resetLoadingState();
        this.activity.hotFooter.showMessage("未获取到游戏信息");
        Tool.showToast(this.list.message);
    }
}
