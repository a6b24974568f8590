/*
 * Builds a header bar: a RelativeLayout root holding a bold title and a two-entry CSTab, with tab
 * clicks passed through HeaderTabClickListener to the activity's switchTab. The title and the tab
 * are placed by rules on their own layout params. The stored layoutParams, full parent width and
 * wrapped height, is kept for whatever code adds root to a parent.
 */
package com.rendabex.sdk.module.rendabex;

import android.content.Context;
import android.graphics.Color;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rendabex.sdk.util.Tool;
import com.rendabex.sdk.widget.CSTab;

public final class HeaderView
{
	RelativeLayout root;
	RelativeLayout.LayoutParams layoutParams;

	public HeaderView(Context context)
	{
		this.root = new RelativeLayout(context);
		TextView titleView = new TextView(context);
		titleView.setText("热门游戏");
		titleView.setId(40101);
		titleView.setTextColor(Color.BLACK);
		titleView.setTextSize(14.0F);
		titleView.getPaint().setFakeBoldText(true);
		// Tab index 0 is hot and 1 is category, matching the values RendaBexActivity.switchTab
		// accepts.
		CSTab tab = new CSTab(context, new String[] { "热门", "分类" });
		tab.setId(40100);
		tab.setOnTabClickListener(new HeaderTabClickListener(this, context));
		
		RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		titleParams.leftMargin = Tool.dip2px(5);
		titleParams.addRule(9);
		titleParams.addRule(15, -1);
		RelativeLayout.LayoutParams tabParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		tabParams.topMargin = Tool.dip2px(5);
		tabParams.addRule(11);
		// The title is added first, so it is root's child at index 0, and the tab follows at index
		// 1.
		this.root.addView(titleView, titleParams);
		this.root.addView(tab, tabParams);
		this.layoutParams =new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
	}
}
