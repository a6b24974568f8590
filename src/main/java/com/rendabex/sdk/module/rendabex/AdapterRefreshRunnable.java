/*
 * Copies the shared static game lists into whichever of the activity's hot and category adapters
 * exist and has each redraw; a null adapter is skipped, so this can run before either list is
 * built.
 */
package com.rendabex.sdk.module.rendabex;

final class AdapterRefreshRunnable implements Runnable {

    AdapterRefreshRunnable(RendaBexActivity rendaBexActivity) {
        this.activity = rendaBexActivity;
    }

    public final void run() {
        if (activity.hotAdapter != null) {
            activity.hotAdapter.setGameList(RendaBexActivity.myHotGameList);
            activity.hotAdapter.notifyDataSetChanged();
        }
        if (activity.categoryAdapter != null) {
            activity.categoryAdapter.setGroups(GameTypes.gameTypeList);
            activity.categoryAdapter.setChildLists(RendaBexActivity.BYCATEGAMELIST);
            activity.categoryAdapter.notifyDataSetChanged();
        }
    }

    private RendaBexActivity activity;

}
