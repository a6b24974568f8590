/*
 * Click handler that switches the activity's footer into its loading state and then asks the
 * activity to load a page.
 */
package com.rendabex.sdk.module.battle;

import android.view.View;

final class BattleClickListener
  implements View.OnClickListener
{
  private MyBattleActivity activity;

  BattleClickListener(MyBattleActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view)
  {
    this.activity.footerLayout.showLoading();
    this.activity.loadPage();
  }
}
