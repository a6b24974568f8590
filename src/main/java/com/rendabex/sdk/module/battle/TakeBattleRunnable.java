/*
 * Hides the progress display once BattleActivity.isBattleListLoaded is true for the activity;
 * otherwise it does nothing.
 */
package com.rendabex.sdk.module.battle;

final class TakeBattleRunnable
  implements Runnable
{
  private BattleActivity activity;
  
  TakeBattleRunnable(BattleActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void run()
  {
    if (BattleActivity.isBattleListLoaded(this.activity)) {
      this.activity.hideProgress();
    }
  }
}
