/*
 * Item click handler for the battle list. It stores the clicked row's BattleItem as the activity's
 * selected battle, which BattleCallbackImpl later submits and clears, then passes it to
 * selectBattle.
 */
package com.rendabex.sdk.module.battle;

import android.view.View;
import android.widget.AdapterView;

import com.rendabex.sdk.module.battle.entity.BattleItem;

final class PlayerItemClickListener
  implements AdapterView.OnItemClickListener
{
  private MyBattleActivity activity;

  PlayerItemClickListener(MyBattleActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onItemClick(AdapterView parent, View view, int position, long id)
  {
    this.activity.selectedBattle = ((BattleItem)parent.getItemAtPosition(position));
    this.activity.selectBattle(this.activity.selectedBattle);
  }
}
