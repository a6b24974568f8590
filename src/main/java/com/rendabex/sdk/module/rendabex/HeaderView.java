package com.rendabex.sdk.module.rendabex;

import android.content.Context;
import android.graphics.Color;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rendabex.sdk.util.Tool;
import com.rendabex.sdk.widget.CSTab;

/**
 * Header row with a bold title on the left and a 热门/分类 tab on the right. The owner reads root and
 * layoutParams to place it.
 */
public final class HeaderView
{
	RelativeLayout root;
	RelativeLayout.LayoutParams layoutParams;

	public HeaderView(Context paramContext)
	{
		this.root = new RelativeLayout(paramContext);
		TextView localTextView = new TextView(paramContext);
		localTextView.setText("热门游戏");
		localTextView.setId(40101);
		localTextView.setTextColor(Color.BLACK);
		localTextView.setTextSize(14.0F);
		localTextView.getPaint().setFakeBoldText(true);
		// Tab index 0 is hot and 1 is category, matching the values RendaBexActivity.switchTab
		// accepts.
		CSTab localCSTab = new CSTab(paramContext, new String[] { "热门", "分类" });
		localCSTab.setId(40100);
		localCSTab.setOnTabClickListener(new HeaderTabClickListener(this, paramContext));
		
		RelativeLayout.LayoutParams localLayoutParams1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		localLayoutParams1.leftMargin = Tool.dip2px(5);
		localLayoutParams1.addRule(9);
		// -1 is RelativeLayout.TRUE, so this rule centers the title vertically.
		localLayoutParams1.addRule(15, -1);
		RelativeLayout.LayoutParams localLayoutParams2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		localLayoutParams2.topMargin = Tool.dip2px(5);
		localLayoutParams2.addRule(11);
		this.root.addView(localTextView, localLayoutParams1);
		this.root.addView(localCSTab, localLayoutParams2);
		// Full width and content height, for the owner to use when adding root.
		this.layoutParams =new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
	}
}
