/*
 * Runs after a page load. If at least one page has loaded, loadedPage has reached totalPages and
 * the footer is shown, it removes the footer and redraws the hot list. In every case it clears the
 * loading flag last.
 */
package com.rendabex.sdk.module.rendabex;

import com.rendabex.sdk.util.CSLog;

final class PageCheckRunnable implements Runnable
{
    private RendaBexActivity activity;
    
    PageCheckRunnable(final RendaBexActivity activity) {
        this.activity = activity;
    }
    
    public final void run() {
        CSLog.d(RendaBexActivity.class, "mOldPageNo == " + this.activity.loadedPage);
        if (this.activity.loadedPage > 0 && this.activity.loadedPage >= this.activity.totalPages && this.activity.hasFooter) {
            CSLog.d(RendaBexActivity.class, "getFooterViewsCount():   " + this.activity.hotListView.getFooterViewsCount());
            if (this.activity.hotListView.getFooterViewsCount() > 0) {
                this.activity.hotListView.removeFooterView(this.activity.hotFooter);
            }
            this.activity.updateFooterState(false);
            if (this.activity.hotAdapter != null) {
                this.activity.hotAdapter.notifyDataSetChanged();
            }
        }
        // Cleared on every run, whether or not the footer was removed.
        this.activity.setLoadingState(false);
    }
}
