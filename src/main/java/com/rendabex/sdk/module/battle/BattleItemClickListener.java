/*
 * Click handler for one battle row. It logs the battle id and hands the row's BattleItem to
 * MyBattleActivity.selectBattle.
 */
package com.rendabex.sdk.module.battle;

import android.view.View;

import com.rendabex.sdk.module.battle.entity.BattleItem;
import com.rendabex.sdk.util.CSLog;

final class BattleItemClickListener
  implements View.OnClickListener
{
  private BattleListAdapter adapter;
  private final BattleItem item;
  
  BattleItemClickListener(BattleListAdapter adapter, BattleItem item)
  {
    this.adapter = adapter;
    this.item = item;
  }
  
  @Override
  public final void onClick(View view)
  {
    // The adapter's context must be a MyBattleActivity, or the cast on the next line throws
    // ClassCastException.
    CSLog.debugWithTag(BattleListAdapter.class, "onClick", "--v.getTag():" + view.getTag() + "|v.getId():" + view.getId() + "|battle:" + this.item.battleId);
    ((MyBattleActivity)this.adapter.context).selectBattle(this.item);
  }
}
