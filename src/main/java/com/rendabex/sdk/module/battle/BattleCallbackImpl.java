package com.rendabex.sdk.module.battle;

import com.rendabex.sdk.controller.battle.TakeBattleRequest;

final class BattleCallbackImpl
  implements BattleActionListener
{
  private MyBattleActivity activity;

  BattleCallbackImpl(MyBattleActivity activity)
  {
    this.activity = activity;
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
      String battleId = this.activity.selectedBattle.battleId;
      String battleCode = this.activity.selectedBattle.battleCode;
      String classKey = this.activity.getClassKey();
      new TakeBattleRequest(this.activity, battleId, battleCode, classKey).send();
    }
    this.activity.selectedBattle = null;
  }
}
