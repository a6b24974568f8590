package com.rendabex.sdk.module.battle;

/**
 * Delayed step posted by BattleScrollListener to load the next page.
 */
final class LoadMoreTask
  implements Runnable
{
  private BattleScrollListener scrollListener;

  LoadMoreTask(BattleScrollListener paramBattleScrollListener)
  {
    this.scrollListener = paramBattleScrollListener;
  }

  @Override
  public final void run()
  {
    MyBattleActivity.loadNextPage(this.scrollListener.activity);
  }
}
