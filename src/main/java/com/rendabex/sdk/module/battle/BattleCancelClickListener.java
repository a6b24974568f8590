/*
 * On a click, starts the activity's scoop animation if the layout exists, then calls
 * BattleActivity.refreshBattles with both flags false.
 */
package com.rendabex.sdk.module.battle;

import android.view.View;

final class BattleCancelClickListener
  implements View.OnClickListener
{
  private BattleActivity activity;
  
  BattleCancelClickListener(BattleActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void onClick(View view)
  {
    if (this.activity.scoopItemLayout != null) {
      this.activity.scoopItemLayout.startScoopAnimation();
    }
    BattleActivity.refreshBattles(this.activity, false, false);
  }
}
