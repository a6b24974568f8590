package com.rendabex.sdk.module.battle;

import android.view.View;

final class BattleStartClickListener
  implements View.OnClickListener
{
  private BattleActivity activity;
  
  BattleStartClickListener(BattleActivity paramBattleActivity)
  {
    this.activity = paramBattleActivity;
  }
  
  @Override
  public final void onClick(View paramView)
  {
    int i;
    // With battles present, the confirm shows the chosen battle's pkCost, or 0 when none is
    // chosen. With no battles, a retry tip is shown instead.
    if ((this.activity.battles != null) && (!this.activity.battles.isEmpty()))
    {
      i = 0;
      if (this.activity.battleAdapter != null) {
        i = this.activity.battleAdapter.pkCost;
      }
      this.activity.confirmTakeBattle(this.activity.battleListener, String.valueOf(i));
    }
    else
    {
      this.activity.runOnUiThread(new RetryTipRunnable(this));
    }
  }
}
