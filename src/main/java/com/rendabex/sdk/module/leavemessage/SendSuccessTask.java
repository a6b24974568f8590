/*
 * Runs on the UI thread after a send succeeds. It shows a toast, then adds the sent message to the
 * board under the current uid, reloads the board for userId, scrolls to the bottom and clears the
 * input.
 */
package com.rendabex.sdk.module.leavemessage;

import android.widget.Toast;

import com.rendabex.sdk.controller.request.SendResult;
import com.rendabex.sdk.util.Utility;

final class SendSuccessTask implements Runnable {

  private LeaveMessageActivity activity;

  private final SendResult result;

  SendSuccessTask(LeaveMessageActivity activity, SendResult result) {
    super();
    this.activity = activity;
    this.result = result;
  }

  @Override
  public final void run() {
    Toast.makeText(activity, "留言成功",
        Toast.LENGTH_SHORT).show();
    String vid = result.getVid();
    String vsn = result.getVsn();
    String etag = result.getEtag();
    // Without a vid, a vsn or a board, only the toast appears; the etag is not checked and is
    // passed on as it is.
    if (vsn != null && vid != null && activity.messageBoard != null) {
      activity.messageBoard.addMessage(Utility.getUid(), vid, vsn, etag);
      activity.messageBoard.refreshMessages(activity.userId);
      activity.messageBoard.scrollToBottom();
      activity.messageBoard.clearInput();
    }
  }
}
