/*
 * Marks the game named by gameData as downloading in the activity's static game lists, then
 * refreshes the hot adapter and the category adapter, each only if it exists, so both views show
 * the in-progress state.
 */
package com.rendabex.sdk.module.rendabex;

final class DownloadingStateRunnable implements Runnable
{
    private RendaBexActivity activity;
    private final String gameData;
    private final int groupIndex;
    private final int childIndex;
    
    DownloadingStateRunnable(final RendaBexActivity activity, final String gameData, final int groupIndex, final int childIndex) {
        this.activity = activity;
        this.gameData = gameData;
        this.groupIndex = groupIndex;
        this.childIndex = childIndex;
    }
    
    public final void run() {
        final RendaBexActivity activity = this.activity;
        // The status is changed before any adapter is rebound; reversing the order would redraw
        // the old state.
        RendaBexActivity.updateGameStatusById(HotGameInfo.DOWNLOADING, this.gameData);
        if (this.activity.hotAdapter != null) {
            this.activity.hotAdapter.setGameList(RendaBexActivity.myHotGameList);
            this.activity.hotAdapter.notifyDataSetChanged();
        }
        // The category adapter is given both the type list and the per-type game lists, keeping
        // groups and children aligned by index.
        if (this.activity.categoryAdapter != null) {
            this.activity.categoryAdapter.setGroups(GameTypes.gameTypeList);
            this.activity.categoryAdapter.setChildLists(RendaBexActivity.BYCATEGAMELIST);
            this.activity.categoryAdapter.notifyDataSetChanged();
        }
    }
}
