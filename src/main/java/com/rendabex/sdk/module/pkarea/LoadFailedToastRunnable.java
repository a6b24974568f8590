/*
 * Handles a failed game-info load, then shows the given message as a toast.
 */
package com.rendabex.sdk.module.pkarea;

import com.rendabex.sdk.util.Tool;

final class LoadFailedToastRunnable implements Runnable {
    private PkAreaActivity activity;
    private final String message;

    LoadFailedToastRunnable(PkAreaActivity activity, String str) {
        this.activity = activity;
        this.message = str;
    }

    @Override
    public final void run() {
        // For another game, only the status is refreshed; the fields below stay as they were.
        if (this.activity.mIsOtherGame) {
            this.activity.refreshGameStatus();
        } else {
            this.activity.mGameStatusView.setGamePositionText("加载失败");
            this.activity.mGameStatusView.setTotalPlayerText("");
            // Empty targets make PrimaryIntentClickListener and SecondaryIntentClickListener
            // ignore clicks.
            this.activity.secondaryTarget = "";
            this.activity.primaryTarget = "";
            this.activity.requestSimpleMsg();
        }
        Tool.showToast(this.message);
    }
}
