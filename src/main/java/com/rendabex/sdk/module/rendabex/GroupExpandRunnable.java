/*
 * Sets the category adapter's groups and child lists from the shared static lists, expands the
 * tapped group and redraws; it reaches the activity through the GroupClickListener that created
 * it.
 */
package com.rendabex.sdk.module.rendabex;

final class GroupExpandRunnable implements Runnable {

    GroupExpandRunnable(GroupClickListener groupClickListener,
            int groupPosition) {
    	owner = groupClickListener;
        mGroupIndex = groupPosition;
    }

    public final void run() {
    	owner.activity.categoryAdapter.setGroups(GameTypes.gameTypeList);
    	owner.activity.categoryAdapter.setChildLists(RendaBexActivity.BYCATEGAMELIST);
    	owner.activity.categoryListView.expandGroup(mGroupIndex);
    	owner.activity.categoryAdapter.notifyDataSetChanged();
    }

    private final int mGroupIndex;
    private GroupClickListener owner;
}
