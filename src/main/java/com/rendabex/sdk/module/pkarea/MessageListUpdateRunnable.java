/*
 * Copies a message-list result into the static top and dynamic message lists of PkAreaActivity. It
 * then sets which rows of mGameDynamicView are hidden, posts the carousel and may request the
 * hot-game list. An existing list is cleared and its index reset to 0, so the carousel restarts
 * from the first item.
 */
package com.rendabex.sdk.module.pkarea;

import com.rendabex.sdk.controller.request.MessageListResult2;
import com.rendabex.sdk.controller.data.DynamicInfo;
import com.rendabex.sdk.controller.data.MissionItem;
import com.rendabex.sdk.util.Utility;

import java.util.ArrayList;
import java.util.Iterator;

final class MessageListUpdateRunnable implements Runnable {
    private PkAreaActivity activity;
    private final MessageListResult2 messageListResult;

    MessageListUpdateRunnable(PkAreaActivity activity, MessageListResult2 messageListResult2) {
        this.activity = activity;
        this.messageListResult = messageListResult2;
    }

    @Override
    public final void run() {
        // A null or empty top list hides row 1 and leaves mMsgTopInfo and its index untouched.
        if (this.messageListResult.getTopMessages() == null || this.messageListResult.getTopMessages().isEmpty()) {
            this.activity.mGameDynamicView.setItemGone(1);
        } else {
            if (PkAreaActivity.mMsgTopInfo == null) {
                PkAreaActivity.mMsgTopInfo = new ArrayList();
            } else {
                PkAreaActivity.mMsgTopInfo.clear();
                PkAreaActivity.mTopCurrentIndex = 0;
            }
            Iterator it = this.messageListResult.getTopMessages().iterator();
            while (it.hasNext()) {
                PkAreaActivity.mMsgTopInfo.add((MissionItem) it.next());
            }
            this.activity.mGameDynamicView.setItemGone(-1);
        }
        if (this.messageListResult.getDynamicMessages() == null || this.messageListResult.getDynamicMessages().isEmpty()) {
            this.activity.mGameDynamicView.setItemGone(2);
        } else {
            if (PkAreaActivity.mMsgDynamicInfo == null) {
                PkAreaActivity.mMsgDynamicInfo = new ArrayList();
            } else {
                PkAreaActivity.mMsgDynamicInfo.clear();
                PkAreaActivity.mDynamicCurrentIndex = 0;
            }
            Iterator it2 = this.messageListResult.getDynamicMessages().iterator();
            while (it2.hasNext()) {
                PkAreaActivity.mMsgDynamicInfo.add((DynamicInfo) it2.next());
            }
            // One dynamic message passes 3 and two or more pass 0 to setItemGone. The size is at
            // least 1 here, because the source list was non-empty.
            if (PkAreaActivity.mMsgDynamicInfo.size() == 1) {
                this.activity.mGameDynamicView.setItemGone(3);
            } else if (PkAreaActivity.mMsgDynamicInfo.size() > 1) {
                this.activity.mGameDynamicView.setItemGone(0);
            }
        }
        // Cleared on this success path, as the failure runnables also do.
        this.activity.mSimpleMsgAction = null;
        // The carousel is posted only when no refresh is in progress.
        if (!this.activity.isRefreshing()) {
            this.activity.handler.post(this.activity.mCarouselRunnable);
        }
        // The hot list is requested on the first resume of the current game, when
        // Utility.isStartIcon() is true, or while hotGameIsLoaded is false; otherwise it is
        // skipped.
        if (this.activity.mFirstResume && !this.activity.mIsOtherGame) {
            this.activity.requestHotList();
        } else if (Utility.isStartIcon()) {
            this.activity.requestHotList();
        } else if (!PkAreaActivity.hotGameIsLoaded) {
            this.activity.requestHotList();
        }
    }
}
