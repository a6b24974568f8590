/*
 * Runnable that shows a short failure toast over the leave-message activity, which also serves as
 * the toast's Context.
 */
package com.rendabex.sdk.module.leavemessage;

import android.widget.Toast;

/**
 * The server refused the message.
 */
final class SendFailedTask implements Runnable {

  private LeaveMessageActivity activity;

  SendFailedTask(LeaveMessageActivity activity) {
    super();
    this.activity = activity;
  }

  @Override
  public final void run() {
    Toast.makeText(activity, "留言失败", Toast.LENGTH_SHORT).show();
  }
}
