/*
 * Wraps a single endRefresh call on the activity so that it can be posted.
 */
package com.rendabex.sdk.module.battle;

final class ReloadBattlesRunnable
  implements Runnable
{
  private BattleActivity activity;
  
  ReloadBattlesRunnable(BattleActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void run()
  {
    this.activity.endRefresh();
  }
}
