/*
 * Runs the same check as CheckTakeBattleRunnable: progress is hidden only when the battle list
 * counts as loaded.
 */
package com.rendabex.sdk.module.battle;

final class ConfirmTakeBattleRunnable
  implements Runnable
{
  private BattleActivity activity;
  
  ConfirmTakeBattleRunnable(BattleActivity activity)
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
