/*
 * Starts loading one category group. It may move the current game to the top of that category,
 * broadcasts a start-download command naming the group, then expands the group and refreshes the
 * category adapter.
 */
package com.rendabex.sdk.module.rendabex;

import android.content.Intent;

import com.rendabex.sdk.controller.game.MsgGetGameHotList;
import com.rendabex.sdk.util.Tool;
import com.rendabex.sdk.util.Utility;

final class StartDownloadTaskRunnable implements Runnable {

    StartDownloadTaskRunnable(RendaBexActivity activity, int groupIndex) {
        mActivity = activity;
        mGroupIndex = groupIndex;
    }

    public final void run() {
        // The move happens only when Utility.isServiceRunning returns false.
        if (!Utility.isServiceRunning())
            RendaBexActivity.moveCurrentGameToTopOfCategory(mGroupIndex);
        
        // 发送广播启动下载任务
        Intent cateIntent = new Intent();
        // The action is Tool.getActionPrefix plus a fixed suffix, so a receiver must register that
        // same full string.
        cateIntent.setAction(Tool.getActionPrefix() + "CMD_START_DOWNLOAD_TASK");
        cateIntent.putExtra("cmd", 16);
        cateIntent.putExtra("runType", MsgGetGameHotList.OTHERS_RUN);
        cateIntent.putExtra("startIndex", 0);
        // Only groupIndex varies between runs; the other extras are fixed.
        cateIntent.putExtra("groupIndex", mGroupIndex);
        cateIntent.putExtra("fileSize", "");
        mActivity.sendBroadcast(cateIntent);
        
        mActivity.categoryAdapter.setChildLists(RendaBexActivity.BYCATEGAMELIST);
        mActivity.categoryListView.expandGroup(mGroupIndex);
        mActivity.categoryAdapter.notifyDataSetChanged();
    }

    private final int mGroupIndex;
    private RendaBexActivity mActivity;
}
