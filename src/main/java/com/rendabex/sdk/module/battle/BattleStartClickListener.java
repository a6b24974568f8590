/*
 * On a click with battles loaded, asks the activity to confirm taking a battle, quoting the
 * selected battle's pkCost, or 0 when none is selected. With no battles, it posts a retry toast to
 * the UI thread instead.
 */
package com.rendabex.sdk.module.battle;

import android.view.View;

final class BattleStartClickListener
  implements View.OnClickListener
{
  private BattleActivity activity;
  
  BattleStartClickListener(BattleActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void onClick(View view)
  {
    int cost;
    if ((this.activity.battles != null) && (!this.activity.battles.isEmpty()))
    {
      cost = 0;
      if (this.activity.battleAdapter != null) {
        cost = this.activity.battleAdapter.pkCost;
      }
      this.activity.confirmTakeBattle(this.activity.battleListener, String.valueOf(cost));
    }
    else
    {
      this.activity.runOnUiThread(new RetryTipRunnable(this));
    }
  }
}
