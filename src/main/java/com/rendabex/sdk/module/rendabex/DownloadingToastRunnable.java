/*
 * Shows a fixed toast saying the game is downloading each time it is run.
 */
package com.rendabex.sdk.module.rendabex;

import com.rendabex.sdk.util.Tool;

final class DownloadingToastRunnable implements Runnable
{
    DownloadingToastRunnable(final RendaBexActivity rendaBexActivity) {
    }
    
    public final void run() {
        Tool.showToast("游戏正在下载...");
    }
}
