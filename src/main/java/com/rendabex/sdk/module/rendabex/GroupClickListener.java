/*
 * Handles a tap on a category group. A group with no loaded games and a gameCount other than "0"
 * gets a loading dialog and a load; a loaded, closed group is opened through GroupExpandRunnable.
 * Both cases return true to stop the list's own toggle, and any other tap returns false so the
 * list expands or collapses the group itself.
 */
package com.rendabex.sdk.module.rendabex;

import android.view.View;
import android.widget.ExpandableListView;

import java.util.ArrayList;

/**
 * 类别列表组的点击事件监听器。
 */
final class GroupClickListener implements ExpandableListView.OnGroupClickListener {
    GroupClickListener( RendaBexActivity activity) {
    	this.activity = activity;
    }

    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
    	// The position indexes both BYCATEGAMELIST and gameTypeList, so each needs an entry per
    	// group; a null gameCount throws here.
    	if(((ArrayList) RendaBexActivity.BYCATEGAMELIST.get(groupPosition)).size() ==0 && 
    			!((GameCategory)GameTypes.gameTypeList.get(groupPosition)).gameCount.equals("0"))
    	{
    		// 如果为空,重新加载
    		// 显示加载中...
    		activity.showLoadingDialog("正在加载...");
    		activity.startGameDownload(((GameCategory)GameTypes.gameTypeList.get(groupPosition)).gameCount,
                                             ((GameCategory)GameTypes.gameTypeList.get(groupPosition)).typeId, groupPosition);
                return true;
    		
    	}
    	else if(((ArrayList) RendaBexActivity.BYCATEGAMELIST.get(groupPosition)).size() !=0 && 
    			!activity.categoryListView.isGroupExpanded(groupPosition))
    	{
    	 activity.runOnUiThread(new GroupExpandRunnable( this, groupPosition));
             return true;
    	}
        return false;
    }
    
	RendaBexActivity activity;
}
