/*
 * On a click while users are still loading, sends message 2. Otherwise it records the chosen users
 * and the talk text, which BattleCallback later sends. It sends message 1 when no one is chosen,
 * or asks to confirm starting a battle with the chosen count, for example "3" for three users.
 */
package com.rendabex.sdk.module.battle;

import android.view.View;

final class RefreshClickListener
  implements View.OnClickListener
{
  private BattleActivity activity;
  
  RefreshClickListener(BattleActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void onClick(View view)
  {
    if (this.activity.userLoading)
    {
      this.activity.uiHandler.sendEmptyMessage(2);
    }
    else
    {
      this.activity.chosenUsers = BattleActivity.collectChosenUsers(this.activity);
      this.activity.userCursor = this.activity.battleLayout.getTalk();
      int chosenCount = this.activity.chosenUsers.size();
      if (chosenCount == 0) {
        this.activity.uiHandler.sendEmptyMessage(1);
      } else {
        this.activity.confirmStartBattle(this.activity.battleListener, String.valueOf(chosenCount));
      }
    }
  }
}
