/*
 * Toasts that fetching the battle list failed, then stops the scoop animation and clears the scoop
 * layout's data when that layout exists.
 */
package com.rendabex.sdk.module.battle;

import com.rendabex.sdk.util.Tool;

final class ShowBattleListFailedRunnable
  implements Runnable
{
  private BattleActivity activity;
  
  ShowBattleListFailedRunnable(BattleActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void run()
  {
    Tool.showToast("获取战局列表失败!");
    if (this.activity.scoopItemLayout != null)
    {
      this.activity.scoopItemLayout.stopScoopAnimation();
      this.activity.scoopItemLayout.setData(null);
    }
  }
}
