/*
 * Stops the scoop animation and clears the layout's data; it does nothing when the activity has no
 * scoop layout.
 */
package com.rendabex.sdk.module.battle;

final class ClearSelectionRunnable
  implements Runnable
{
  private BattleActivity activity;
  
  ClearSelectionRunnable(BattleActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void run()
  {
    if (this.activity.scoopItemLayout != null)
    {
      this.activity.scoopItemLayout.stopScoopAnimation();
      this.activity.scoopItemLayout.setData(null);
    }
  }
}
