/*
 * Switches the screen to categories on the UI thread: it retitles the header, hides the hot list,
 * binds the shared per-category lists to the category adapter and shows that list.
 */
package com.rendabex.sdk.module.rendabex;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

final class ShowCategoryRunnable implements Runnable
{
	private RendaBexActivity activity;
	
	ShowCategoryRunnable(RendaBexActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public final void run()
	{
		((TextView)((RelativeLayout)this.activity.pageViews.root.getChildAt(0)).getChildAt(0)).setText("分类游戏");
		this.activity.hotListView.setVisibility(View.GONE);
		this.activity.categoryAdapter.setChildLists(RendaBexActivity.BYCATEGAMELIST);
		this.activity.categoryAdapter.notifyDataSetChanged();
		this.activity.categoryListView.setVisibility(View.VISIBLE);
		// Game types are fetched only while none are cached.
		if (GameTypes.gameTypeList.size() == 0)
		{
			this.activity.loadGameTypes();
		}
	}
}
