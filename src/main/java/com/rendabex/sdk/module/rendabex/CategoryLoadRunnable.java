/*
 * Once the categories are known, this drops the category footer, gives each category an empty
 * child list and refreshes the category adapter. It then starts loading the first category's games
 * when that category's count is above zero.
 */
package com.rendabex.sdk.module.rendabex;

import java.util.ArrayList;

final class CategoryLoadRunnable implements Runnable {

    CategoryLoadRunnable(RendaBexActivity rendaBexActivity) {
        this.activity = rendaBexActivity;
    }

    public final void run() {
        activity.categoryListView.removeFooterView(activity.categoryFooter);
        int i;
        if (GameTypes.gameTypeList.size() > 0) {
            for (i = 0; i < GameTypes.gameTypeList.size(); i++) {
                // Appends without clearing, so BYCATEGAMELIST must start empty for child list i to
                // match category i.
                ArrayList categoryGameList = new ArrayList();
                RendaBexActivity.BYCATEGAMELIST.add(categoryGameList);
            }
            activity.categoryAdapter.setGroups(GameTypes.gameTypeList);
            activity.categoryAdapter.setChildLists(RendaBexActivity.BYCATEGAMELIST);
            activity.categoryAdapter.notifyDataSetChanged();
            // For example, gameCount "12" gives i = 12 and a load of group 0, while null or "0"
            // skips it; non-numeric text makes parseInt throw.
            String s3 = ((GameCategory) GameTypes.gameTypeList.get(0)).gameCount;
            String s2;
            if (s3 != null) {
                s2 = s3;
                i = Integer.parseInt(s2);
            } else {
                i = 0;
            }
            String gameTypeId;
            if (i > 0) {
                gameTypeId = ((GameCategory) GameTypes.gameTypeList.get(0)).typeId;
                activity.startGameDownload(s3, gameTypeId, 0);
            }
        }
    }

    private RendaBexActivity activity;
}
