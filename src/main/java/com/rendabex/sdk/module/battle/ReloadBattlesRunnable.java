package com.rendabex.sdk.module.battle;

final class ReloadBattlesRunnable
  implements Runnable
{
  private BattleActivity activity;
  
  ReloadBattlesRunnable(BattleActivity paramBattleActivity)
  {
    this.activity = paramBattleActivity;
  }
  
  @Override
  public final void run()
  {
    // Ends the battle screen's refresh state.
    this.activity.endRefresh();
  }
}
