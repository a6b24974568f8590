/*
 * Follows the same steps as ShowBattleErrorRunnable but with a plain message string: a running
 * refresh is ended before the message is shown on the shake layout.
 */
package com.rendabex.sdk.module.battle;

final class ShowErrorMessageRunnable
  implements Runnable
{
  private BattleActivity activity;
  
  private final String message;
  
  ShowErrorMessageRunnable(BattleActivity activity, String message)
  {
    this.activity = activity;
    this.message = message;
  }
  
  @Override
  public final void run()
  {
    if (this.activity.refreshing) {
      this.activity.endRefresh();
    }
    if (this.activity.shakeItemLayout != null) {
      this.activity.shakeItemLayout.showMessage(this.message);
    }
  }
}
