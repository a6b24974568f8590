/*
 * Answers a long press on any board row with a confirm dialog whose buttons run the activity's
 * delete and refresh listeners.
 */
package com.rendabex.sdk.module.leavemessage;

import android.view.View;
import android.widget.AdapterView;

/**
 * A long press on the board asks whether to delete the conversation.
 */
final class MessageLongClickListener implements AdapterView.OnItemLongClickListener {

  private LeaveMessageActivity activity;

  MessageLongClickListener(LeaveMessageActivity activity) {
    super();
    this.activity = activity;
  }

  @Override
  public final boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
    activity.showInfoDialog("删除", "确认删除全部留言吗？", "确认", activity.deleteListener, "取消",
        activity.refreshListener);
    // True consumes the press, so no item click follows.
    return true;
  }
}
