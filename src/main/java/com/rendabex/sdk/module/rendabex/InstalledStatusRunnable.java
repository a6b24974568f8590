/*
 * Marks the game matching key as INSTALLED through updateGameStatusByKey, then refreshes whichever
 * of the hot and category adapters exist from the shared static lists. The status changes before
 * the adapters are notified so the redraw shows it, and the null checks let this run while only
 * one list exists.
 */
package com.rendabex.sdk.module.rendabex;

final class InstalledStatusRunnable implements Runnable {

    InstalledStatusRunnable(RendaBexActivity rendaBexActivity, String s, int i, int j) {
        this.activity = rendaBexActivity;
        key = s;
        first = i;
        second = j;
    }

    public final void run() {
        RendaBexActivity.updateGameStatusByKey(HotGameInfo.INSTALLED, key);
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

    private final String key;
    private final int first;
    private final int second;
    private RendaBexActivity activity;
}
