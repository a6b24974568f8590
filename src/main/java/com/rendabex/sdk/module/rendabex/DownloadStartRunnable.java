package com.rendabex.sdk.module.rendabex;

import android.content.Intent;

import com.rendabex.sdk.util.Tool;

final class DownloadStartRunnable
  implements Runnable
{
  private GameInfoDownloadClickListener listener;
  
  DownloadStartRunnable(GameInfoDownloadClickListener listener)
  {
    this.listener = listener;
  }

  /**
   * Uses the id, URL and name stored by gameInfoReceived. Unlike startDownloadService, it sends no
   * runType extra and does no network check.
   */
  @Override
  public final void run()
  {
    this.listener.activity.dismissDialog();
    Intent intent = new Intent();
    intent.setAction(Tool.getActionPrefix() + "CMD_START_DOWNLOAD_TASK");
    intent.putExtra("cmd", 9);
    intent.putExtra("url", this.listener.activity.downloadUrl);
    intent.putExtra("gname", this.listener.activity.gameName);
    intent.putExtra("filename", Tool.getFileName(this.listener.activity.downloadUrl));
    intent.putExtra("id", this.listener.activity.gameId);
    this.listener.activity.sendBroadcast(intent);
  }
}
