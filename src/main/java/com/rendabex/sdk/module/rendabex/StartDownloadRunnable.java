/*
 * Starts the download task by broadcast and then refreshes the hot list. Unless
 * Utility.isStartIcon() is true, it first moves the current game to the top of the shared list. It
 * then sends an action built from the package prefix, carrying cmd 16, MY_RUN and the activity's
 * start index, and rebinds the hot adapter to myHotGameList.
 */
package com.rendabex.sdk.module.rendabex;

import android.content.Intent;

import com.rendabex.sdk.controller.game.MsgGetGameHotList;
import com.rendabex.sdk.util.Tool;
import com.rendabex.sdk.util.Utility;

final class StartDownloadRunnable implements Runnable
{
    private RendaBexActivity activity;
    
    StartDownloadRunnable(final RendaBexActivity activity) {
        this.activity = activity;
    }
    
    public final void run() {
        if (!Utility.isStartIcon()) {
            final RendaBexActivity activity = this.activity;
            RendaBexActivity.moveCurrentGameToTop();
        }
        final Intent intent = new Intent();
        intent.setAction(String.valueOf(Tool.getPackagePrefix()) + "CMD_START_DOWNLOAD_TASK");
        intent.putExtra("cmd", 16);
        intent.putExtra("runType", MsgGetGameHotList.MY_RUN);
        intent.putExtra("startIndex", this.activity.getStartIndex());
        intent.putExtra("fileSize", "");
        this.activity.sendBroadcast(intent);
        // The rebind follows the reorder above, so the redrawn list shows the current game at the
        // top.
        if (this.activity.hotAdapter != null) {
            this.activity.hotAdapter.setGameList(RendaBexActivity.myHotGameList);
            this.activity.hotAdapter.notifyDataSetChanged();
        }
    }
}
