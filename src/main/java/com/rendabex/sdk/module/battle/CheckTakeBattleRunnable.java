/*
 * Hides the activity's progress display, but only once BattleActivity reports its battle list as
 * loaded.
 */
package com.rendabex.sdk.module.battle;

final class CheckTakeBattleRunnable
  implements Runnable
{
  private BattleActivity activity;
  
  CheckTakeBattleRunnable(BattleActivity activity)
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
