/*
 * Runnable that the activity posts on its handler when fetching messages fails. It toasts the
 * error text it was given, then sets the board's footer to a fixed error line when both the board
 * and the footer exist.
 */
package com.rendabex.sdk.module.leavemessage;

import android.widget.Toast;

import com.rendabex.sdk.controller.view.FooterViewLayout;

final class FetchFailedTask implements Runnable {

  private LeaveMessageActivity activity;

  private final String message;

  FetchFailedTask(LeaveMessageActivity activity, String message) {
    super();
    this.activity = activity;
    this.message = message;
  }

  @Override
  public final void run() {
    Toast.makeText(activity.context, message,
        Toast.LENGTH_SHORT).show();
    // The board and the footer are each checked for null, so the toast still shows when either is
    // absent.
    if (activity.messageBoard != null) {
      FooterViewLayout vFooter = activity.messageBoard.getFooterLayout();
      if (vFooter != null) {
        vFooter.showErrorMessage("没有新的留言信息");
      }
    }
  }
}
