package com.rendabex.sdk.module.battle;

import android.view.View;
import android.widget.AdapterView;

import com.rendabex.sdk.module.battle.entity.BattleItem;

final class PlayerItemClickListener
  implements AdapterView.OnItemClickListener
{
  private MyBattleActivity activity;

  PlayerItemClickListener(MyBattleActivity paramMyBattleActivity)
  {
    this.activity = paramMyBattleActivity;
  }

  @Override
  public final void onItemClick(AdapterView paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    // The clicked row must hold a BattleItem. It is kept as the selection that submitChallenge
    // sends later.
    this.activity.selectedBattle = ((BattleItem)paramAdapterView.getItemAtPosition(paramInt));
    this.activity.selectBattle(this.activity.selectedBattle);
  }
}
