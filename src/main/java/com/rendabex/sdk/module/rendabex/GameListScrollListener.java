/*
 * Drives paging of the hot list from scroll events. onScroll records the last visible position in
 * retryCount and removes the footer once every page has loaded. onScrollStateChanged posts a
 * LoadMoreRunnable when that position equals the adapter count.
 */
package com.rendabex.sdk.module.rendabex;

import android.widget.AbsListView;

import com.rendabex.sdk.util.CSLog;

final class GameListScrollListener implements AbsListView.OnScrollListener
{
    RendaBexActivity activity;
    
    GameListScrollListener(final RendaBexActivity activity) {
        this.activity = activity;
    }
    
    public final void onScrollStateChanged(final AbsListView absListView, final int n) {
        // State 0 is SCROLL_STATE_IDLE. retryCount is first + visible - 1; for example, first 5
        // and 6 visible gives 10, equal to getCount() of a 10-item adapter, meaning the footer at
        // position 10 is on screen.
        if ((n == 0 || this.activity.hasFooter) && this.activity.retryCount == this.activity.hotAdapter.getCount()) {
            CSLog.d(RendaBexActivity.class, this.activity.retryCount + "--" + this.activity.totalPages);
            this.activity.handler.post((Runnable)new LoadMoreRunnable(this));
        }
    }
    
    public final void onScroll(final AbsListView absListView, final int n, final int n2, final int n3) {
        // Updated on every scroll callback, so the check above always uses the latest last-visible
        // position.
        this.activity.retryCount = n + n2 - 1;
        // Runs only after at least one page has loaded, loadedPage has reached totalPages, and the
        // activity still has its footer.
        if (this.activity.loadedPage > 0 && this.activity.loadedPage >= this.activity.totalPages && this.activity.hasFooter) {
            CSLog.d(RendaBexActivity.class, "lv.getFooterViewsCount():   " + this.activity.hotListView.getFooterViewsCount());
            if (this.activity.hotListView.getFooterViewsCount() > 0) {
                CSLog.d(RendaBexActivity.class, "lv.getFooterViewsCount():   111111111111");
                this.activity.hotListView.removeFooterView(this.activity.hotFooter);
                CSLog.d(RendaBexActivity.class, "lv.getFooterViewsCount():   222222222222");
            }
            this.activity.updateFooterState(false);
        }
    }
}
