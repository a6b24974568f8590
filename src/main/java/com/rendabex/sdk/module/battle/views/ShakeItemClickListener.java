/*
 * Handles taps on the shake grid cells. A cell's view id is its index, used to fetch both the cell
 * from itemViews and the request from dataList; after toggling, it messages the layout's handler
 * when no player stays selected.
 */
package com.rendabex.sdk.module.battle.views;

import android.view.View;

import com.rendabex.sdk.controller.data.DownloadRequest;
import com.rendabex.sdk.util.CSLog;

final class ShakeItemClickListener implements View.OnClickListener
{
	private ShakeItemLayout layout;
	
	ShakeItemClickListener(ShakeItemLayout l)
	{
		layout = l;
	}
	
	@Override
	public final void onClick(View v)
    {
    	int viewId = v.getId();
    	CSLog.debugWithTag(ShakeItemLayout.class, "mOnClickListener", "onClick  v.getId():" + viewId);
        GridViewItemLayoutStyleTwo item = (GridViewItemLayoutStyleTwo)layout.itemViews.get(viewId);
        if(item != null && layout.dataList != null)
        {
            int dataItemCount = layout.dataList.size();
            if(viewId >= 0 && viewId < dataItemCount)
            {
                item.toggleSelected((DownloadRequest)layout.dataList.get(viewId));
            }
        }
        
        int selectedUserCount = layout.getSelectedUserCount(layout.dataList);
	    CSLog.debugWithTag(ShakeItemLayout.class, "mOnClickListener", "getSelectedUserCount:" + selectedUserCount);
        // Sent on any click that leaves zero selected, even when no cell or request was found
        // above.
        if (selectedUserCount == 0 && layout.handler != null)
        {
        	layout.handler.sendEmptyMessage(1);
        }
    }
}
