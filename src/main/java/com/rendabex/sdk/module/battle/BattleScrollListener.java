/*
 * Pages the battle list as it scrolls. onScroll records the last visible position and removes the
 * footer once all pages are loaded. onScrollStateChanged posts a LoadMoreTask, delayed two
 * seconds, when that position equals the adapter count and the list is idle or the footer is
 * shown.
 */
package com.rendabex.sdk.module.battle;

import android.widget.AbsListView;

final class BattleScrollListener
  implements AbsListView.OnScrollListener
{
  MyBattleActivity activity;

  BattleScrollListener(MyBattleActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
  {
    // Index of the last visible row, e.g. 10 + 5 - 1 = 14.
    this.activity.pendingCount = (firstVisibleItem + visibleItemCount - 1);
    if ((this.activity.loadedPage > 0) && (this.activity.loadedPage >= this.activity.totalPages))
      if (this.activity.showFooter)
      {
        this.activity.listView.removeFooterView(this.activity.footerLayout);
        MyBattleActivity.hideFooter(this.activity, false);
      }
  }

  @Override
  public final void onScrollStateChanged(AbsListView view, int scrollState)
  {
    if (((scrollState == 0) || (this.activity.showFooter)) && (this.activity.pendingCount == this.activity.listAdapter.getCount()))
      this.activity.handler.postDelayed(new LoadMoreTask(this), 2000L);
  }
}
