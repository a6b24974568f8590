/*
 * Marks a download as started. If the activity has a pendingTitle and flag is "0", it first calls
 * loadWall with 84 and the task's bean count, id and URL. It then relabels the matching featured
 * item's button as downloading and records state 4 (DownloadStatus.DOWNING) for the task id.
 */
package com.rendabex.sdk.module.taskwall;

import java.util.ArrayList;

final class DownloadStartRunnable implements Runnable {
    private final String downloadUrl;
    private final String beanCount;
    private final String taskId;
    private final String flag;
    private TaskWallActivity activity;

    DownloadStartRunnable(TaskWallActivity tw, String flag,
            String beanCount, String taskId,
            String downloadUrl) {
        this.activity = tw;
        this.flag = flag;
        this.beanCount = beanCount;
        this.taskId = taskId;
        this.downloadUrl = downloadUrl;
    }

    @Override
    public final void run() {
        if (this.activity.pendingTitle != null && this.flag != null && this.flag.equals("0")) {
            this.activity.loadWall(84, this.beanCount, this.taskId, "0", this.downloadUrl);
        }
        ArrayList tasks = this.activity.featuredWallView.getItems();
        if (tasks != null) {
            for (int i = 0; i < tasks.size(); i++) {
                // Items are matched by downloadName, and only the first match changes; the state
                // is still recorded when nothing matches.
                if (((TaskViewItem) tasks.get(i)).getItem().downloadName.equals(this.taskId)) {
                    ((TaskViewItem) tasks.get(i)).getActionButton().setText("下载中");
                    break;
                }
            }
        }
        TaskWallActivity.setDownloadState(this.taskId, 4);
    }
}
