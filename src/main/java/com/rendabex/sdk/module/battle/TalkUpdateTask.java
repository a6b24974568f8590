/*
 * Pushes a BattleActivity's cached data into its views: the sampled users into the shake grid,
 * which is shown first, and the list token into the battle layout's text field, skipping views not
 * yet created.
 */
package com.rendabex.sdk.module.battle;

final class TalkUpdateTask
  implements Runnable
{
  private BattleActivity activity;

  TalkUpdateTask(BattleActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void run()
  {
    if (this.activity.shakeItemLayout != null)
    {
      this.activity.shakeItemLayout.showGrid();
      this.activity.shakeItemLayout.setData(this.activity.sampledUsers);
    }
    if (this.activity.battleLayout != null)
      this.activity.battleLayout.setTalk(this.activity.listToken);
  }
}
