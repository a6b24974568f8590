package com.rendabex.sdk.module.battle;

import android.widget.AbsListView;

final class BattleScrollListener
  implements AbsListView.OnScrollListener
{
  MyBattleActivity activity;

  BattleScrollListener(MyBattleActivity paramMyBattleActivity)
  {
    this.activity = paramMyBattleActivity;
  }

  @Override
  public final void onScroll(AbsListView paramAbsListView, int paramInt1, int paramInt2, int paramInt3)
  {
    // Index of the last visible row, so 10 rows from row 5 give 14. onScrollStateChanged compares
    // it with the adapter count to find the list end.
    this.activity.pendingCount = (paramInt1 + paramInt2 - 1);
    // Once at least one page is loaded and no pages remain, the footer is removed.
    if ((this.activity.loadedPage > 0) && (this.activity.loadedPage >= this.activity.totalPages))
      if (this.activity.showFooter)
      {
        this.activity.listView.removeFooterView(this.activity.footerLayout);
        MyBattleActivity.hideFooter(this.activity, false);
      }
  }

  @Override
  public final void onScrollStateChanged(AbsListView paramAbsListView, int paramInt)
  {
    // Loads more 2 seconds later when the last visible index equals the adapter count, while the
    // list is idle (state 0) or the footer shows.
    if (((paramInt == 0) || (this.activity.showFooter)) && (this.activity.pendingCount == this.activity.listAdapter.getCount()))
      this.activity.handler.postDelayed(new LoadMoreTask(this), 2000L);
  }
}
