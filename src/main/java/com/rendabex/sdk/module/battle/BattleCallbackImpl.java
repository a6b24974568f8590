package com.rendabex.sdk.module.battle;

import com.rendabex.sdk.controller.battle.TakeBattleRequest;

final class BattleCallbackImpl
  implements BattleActionListener
{
  private MyBattleActivity activity;

  BattleCallbackImpl(MyBattleActivity paramMyBattleActivity)
  {
    this.activity = paramMyBattleActivity;
  }

  @Override
  public final void startStyleTwo()
  {
  }

  @Override
  public final void startStyleOne()
  {
    // Sends a take-battle request when a battle is selected. The selection is
    // cleared either way, so a second submit sends nothing.
    if (this.activity.selectedBattle != null)
    {
      String str1 = this.activity.selectedBattle.battleId;
      String str2 = this.activity.selectedBattle.battleCode;
      String str3 = this.activity.getClassKey();
      new TakeBattleRequest(this.activity, str1, str2, str3).send();
    }
    this.activity.selectedBattle = null;
  }
}
