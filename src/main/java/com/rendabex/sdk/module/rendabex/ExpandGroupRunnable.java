/*
 * Reloads the category adapter's child lists from BYCATEGAMELIST, expands the group at the stored
 * index and tells the adapter to redraw; the child lists are set first so the opened group shows
 * the current games.
 */
package com.rendabex.sdk.module.rendabex;

final class ExpandGroupRunnable implements Runnable {

    ExpandGroupRunnable(RendaBexActivity activity, int groupIndex) {
        mActivity = activity;
        mGroupIndex = groupIndex;
    }

    public final void run() {
        mActivity.categoryAdapter.setChildLists(RendaBexActivity.BYCATEGAMELIST);
        mActivity.categoryListView.expandGroup(mGroupIndex);
        mActivity.categoryAdapter.notifyDataSetChanged();
    }

    private final int mGroupIndex;
    private RendaBexActivity mActivity;
}
