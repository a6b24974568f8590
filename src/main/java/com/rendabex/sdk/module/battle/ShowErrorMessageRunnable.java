package com.rendabex.sdk.module.battle;

final class ShowErrorMessageRunnable
  implements Runnable
{
  private BattleActivity activity;
  
  private final String message;
  
  ShowErrorMessageRunnable(BattleActivity paramBattleActivity, String paramString)
  {
    this.activity = paramBattleActivity;
    this.message = paramString;
  }
  
  @Override
  public final void run()
  {
    // Works like ShowBattleErrorRunnable but takes a plain string. The refresh ends only if one is
    // running.
    if (this.activity.refreshing) {
      this.activity.endRefresh();
    }
    if (this.activity.shakeItemLayout != null) {
      this.activity.shakeItemLayout.showMessage(this.message);
    }
  }
}
