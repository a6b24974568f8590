/*
 * UI-thread step after a successful fetch: it stores the converted messages on the board, reloads
 * the board for userId and removes the loading footer.
 */
package com.rendabex.sdk.module.leavemessage;

import java.util.ArrayList;

final class MessageListUpdateTask implements Runnable {

  private LeaveMessageActivity activity;

  private final ArrayList messages;

  MessageListUpdateTask(LeaveMessageActivity activity,
      ArrayList messages) {
    super();
    this.activity = activity;
    this.messages = messages;
  }

  @Override
  public final void run() {
    // The user is bound again only when the last bindUser reported no board data.
    if (!activity.hasBoardData) {
      activity.bindUser(activity.userId, activity.userName);
    }
    activity.messageBoard.saveMessages(messages);
    activity.messageBoard.refreshMessages(activity.userId);
    activity.messageBoard.removeFooter();
  }
}
