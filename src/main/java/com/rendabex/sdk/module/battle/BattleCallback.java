package com.rendabex.sdk.module.battle;

import com.rendabex.sdk.controller.battle.StartBattleRequest;
import com.rendabex.sdk.controller.battle.TakeBattleRequest;
import com.rendabex.sdk.util.CSLog;

/**
 * Sends the start or take request once the user confirms.
 */
final class BattleCallback
  implements BattleActionListener
{
  private BattleActivity activity;
  
  BattleCallback(BattleActivity paramBattleActivity)
  {
    this.activity = paramBattleActivity;
  }
  
  @Override
  public final void startStyleTwo()
  {
    String str1 = BattleActivity.getChosenUserIds(this.activity);
    // userCursor holds the talk text captured in RefreshClickListener, so it must be set before
    // this runs.
    String str2 = this.activity.userCursor;
    String str3 = this.activity.getFrom();
    CSLog.debugWithTag(BattleActivity.class, "startBattle", "vsuids:" + str1 + "|talk:" + str2 + "|from:" + str3);
    new StartBattleRequest(this.activity, str1, str2, str3).send();
  }
  
  @Override
  public final void startStyleOne()
  {
    BattleActivity localBattleActivity = this.activity;
    // Taking does nothing when no battle is chosen. Otherwise bid and bbid identify the battle.
    if (localBattleActivity.battleAdapter != null)
    {
      String str1 = localBattleActivity.battleAdapter.battleId;
      String str2 = localBattleActivity.battleAdapter.battleCode;
      String str3 = localBattleActivity.getFrom();
      CSLog.debugWithTag(BattleActivity.class, "takeBattle", "bid:" + str1 + "|bbid:" + str2 + "|from:" + str3);
      new TakeBattleRequest(localBattleActivity, str1, str2, str3).send();
    }
  }
}
