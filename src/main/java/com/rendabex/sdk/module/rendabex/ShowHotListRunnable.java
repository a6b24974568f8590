/*
 * Switches the screen to the hot game list: sets the title, hides the category list, reloads the
 * hot adapter and shows the hot list.
 */
package com.rendabex.sdk.module.rendabex;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

final class ShowHotListRunnable implements Runnable {

    ShowHotListRunnable( RendaBexActivity activity) {
    	this.activity = activity;
    }

    public final void run() {
        // Assumes titleBar's first child is a RelativeLayout whose first child is the title
        // TextView; otherwise a cast throws.
        TextView title = (TextView)((RelativeLayout)activity.pageViews.titleBar.getChildAt(0)).getChildAt(0);
        title.setText("热门游戏");
        activity.categoryListView.setVisibility(View.GONE);
        activity.hotAdapter.setGameList(RendaBexActivity.myHotGameList);
        activity.hotAdapter.notifyDataSetChanged();
        activity.hotListView.setVisibility(View.VISIBLE);
    }
    
    private RendaBexActivity activity;
}
