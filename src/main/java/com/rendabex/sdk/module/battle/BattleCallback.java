/*
 * Turns the two battle actions of a BattleActivity into network requests. startStyleTwo sends a
 * StartBattleRequest built from the chosen user ids, the activity's userCursor text and its source
 * tag. startStyleOne sends a TakeBattleRequest for the battle held in the activity's battleAdapter
 * field.
 */
package com.rendabex.sdk.module.battle;

import com.rendabex.sdk.controller.battle.StartBattleRequest;
import com.rendabex.sdk.controller.battle.TakeBattleRequest;
import com.rendabex.sdk.util.CSLog;

final class BattleCallback
  implements BattleActionListener
{
  private BattleActivity activity;
  
  BattleCallback(BattleActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void startStyleTwo()
  {
    String vsUids = BattleActivity.getChosenUserIds(this.activity);
    String talk = this.activity.userCursor;
    String from = this.activity.getFrom();
    CSLog.debugWithTag(BattleActivity.class, "startBattle", "vsuids:" + vsUids + "|talk:" + talk + "|from:" + from);
    new StartBattleRequest(this.activity, vsUids, talk, from).send();
  }
  
  @Override
  public final void startStyleOne()
  {
    BattleActivity battleActivity = this.activity;
    // When no battle has been picked yet, nothing is logged and no request is sent.
    if (battleActivity.battleAdapter != null)
    {
      String battleId = battleActivity.battleAdapter.battleId;
      String battleCode = battleActivity.battleAdapter.battleCode;
      String from = battleActivity.getFrom();
      CSLog.debugWithTag(BattleActivity.class, "takeBattle", "bid:" + battleId + "|bbid:" + battleCode + "|from:" + from);
      new TakeBattleRequest(battleActivity, battleId, battleCode, from).send();
    }
  }
}
