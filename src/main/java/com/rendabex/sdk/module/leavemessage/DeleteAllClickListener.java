/*
 * Click listener that queues HANDLER_MSG_DELETE on the activity's handler and then closes the
 * activity's dialog.
 */
package com.rendabex.sdk.module.leavemessage;

import android.view.View;

final class DeleteAllClickListener implements View.OnClickListener {

  private LeaveMessageActivity activity;

  DeleteAllClickListener(LeaveMessageActivity activity) {
    super();
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    // sendEmptyMessage only queues the code, so closeDialog runs first and the delete runs later,
    // when the handler's thread takes the message.
    activity.handler.sendEmptyMessage(LeaveMessageActivity.HANDLER_MSG_DELETE);
    activity.closeDialog();
  }
}
