package com.rendabex.sdk.module.leavemessage;

import android.widget.Toast;

/**
 * The message could not be sent over the network.
 */
final class SendErrorTask implements Runnable {

  private LeaveMessageActivity activity;

  SendErrorTask(LeaveMessageActivity activity) {
    super();
    this.activity = activity;
  }

  @Override
  public final void run() {
    Toast.makeText(activity, "网络错误，留言失败", Toast.LENGTH_SHORT).show();
  }
}
