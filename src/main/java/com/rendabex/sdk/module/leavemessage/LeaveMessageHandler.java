/*
 * Handler that turns the activity's HANDLER_MSG_* codes into UI actions: toasts, deleting
 * everything, sending a message, and deleting by vid. It uses the Looper of the thread that
 * created it and calls the activity's package fields and methods directly; unknown codes are
 * ignored.
 */
package com.rendabex.sdk.module.leavemessage;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

final class LeaveMessageHandler extends Handler {

  private LeaveMessageActivity activity;

  LeaveMessageHandler(LeaveMessageActivity activity) {
    super();
    this.activity = activity;
  }

  @Override
  public final void handleMessage(Message msg) {
    switch (msg.what) {
      case LeaveMessageActivity.HANDLER_MSG_INPUT_EMPTY:
        Toast.makeText(activity.context, "不能发送空消息", Toast
            .LENGTH_SHORT).show();
        break;
      case LeaveMessageActivity.HANDLER_MSG_CLEAN_ALL:
        // The confirming toast is shown before deleteAllMessages runs.
        Toast.makeText(activity.context, "已删除全部消息", Toast
            .LENGTH_SHORT).show();
        activity.deleteAllMessages();
        break;
      case LeaveMessageActivity.HANDLER_MSG_SEND:
        // getData returns a Bundle even when none was attached, and missing keys give null, which
        // sendMessage drops.
        Bundle data = msg.getData();
        String content = data.getString(LeaveMessageActivity.MSG_KEY_CONTENT);
        String vid = data.getString(LeaveMessageActivity.MSG_KEY_VID);
        activity.sendMessage(vid, content);
        break;
      case LeaveMessageActivity.HANDLER_MSG_DELETE:
        // Deletes by vid but reloads by userId; bindUser is always called with userId, so both
        // name the same user.
        if (activity.vid != null && activity.messageBoard != null) {
          activity.messageBoard.deleteMessages(activity.vid);
          activity.messageBoard.refreshMessages(activity.userId);
        }
        break;
      case LeaveMessageActivity.HANDLER_MSG_SEND_VID_EMPTY:
        Toast.makeText(activity.context, "vid不能为空", Toast
            .LENGTH_SHORT).show();
        break;
      default:
        break;
    }
  }
}
