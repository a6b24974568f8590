/*
 * Forwards any click to BattleActivity.reloadUserPage for its activity, passing true.
 */
package com.rendabex.sdk.module.battle;

import android.view.View;

final class DismissLoadingClickListener
  implements View.OnClickListener
{
  private BattleActivity activity;
  
  DismissLoadingClickListener(BattleActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void onClick(View view)
  {
    BattleActivity.reloadUserPage(this.activity, true);
  }
}
