/*
 * Shows the loading text on the activity's shake layout, and skips it when that layout has not
 * been created.
 */
package com.rendabex.sdk.module.battle;

final class LoadingTipRunnable
  implements Runnable
{
  private BattleActivity activity;
  
  LoadingTipRunnable(BattleActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void run()
  {
    if (this.activity.shakeItemLayout != null) {
      this.activity.shakeItemLayout.showLoading("正在加载...");
    }
  }
}
