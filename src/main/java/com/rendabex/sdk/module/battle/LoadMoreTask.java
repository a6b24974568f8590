/*
 * Delayed job posted by BattleScrollListener that, when run, asks the scroll listener's activity
 * to load its next page.
 */
package com.rendabex.sdk.module.battle;

final class LoadMoreTask
  implements Runnable
{
  private BattleScrollListener scrollListener;

  LoadMoreTask(BattleScrollListener scrollListener)
  {
    this.scrollListener = scrollListener;
  }

  @Override
  public final void run()
  {
    MyBattleActivity.loadNextPage(this.scrollListener.activity);
  }
}
