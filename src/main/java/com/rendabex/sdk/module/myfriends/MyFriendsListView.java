/*
 * Lays out the friends screen. At the top is a header with a title and, except for UL_TYPE_0
 * lists, a two-label tab. A divider image and the list with a loading footer come next. The title,
 * the tab labels and whether the tab appears come from the state given at construction.
 * setController later swaps in another tab's state, adapter and footer mode.
 * LoadMoreScrollListener reads the state field to decide whether to load more.
 */
package com.rendabex.sdk.module.myfriends;

import android.content.Context;
import android.graphics.Color;
import android.text.TextPaint;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rendabex.sdk.controller.view.FooterViewLayout;
import com.rendabex.sdk.util.Tool;
import com.rendabex.sdk.util.Utility;
import com.rendabex.sdk.widget.CSListView;
import com.rendabex.sdk.widget.CSTab;

public class MyFriendsListView extends LinearLayout { 

	/**
	 * Labels for someone else's lists; myTabLabels serve the signed-in user's own lists.
	 */
	private final String[] othersTabLabels = {"TA关注","关注TA"};
	private final String[] myTabLabels = {"我关注","关注我"};
	private RelativeLayout header;
	private TextView titleView;
	private AbsListView.OnScrollListener scrollListener = new LoadMoreScrollListener(this);


	FriendsState state;
	private FooterViewLayout footer; 
	private CSListView listView;

	
	public MyFriendsListView(Context context,FriendsState st) {
		super(context);
		state = st;
		setOrientation(LinearLayout.VERTICAL);
		setBackgroundDrawable(Tool.getBackgroundDrawable());
		setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.FILL_PARENT));

		header = new RelativeLayout(getContext());
	
		LinearLayout.LayoutParams rParams = new LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT,  Tool.dip(30));
		rParams.setMargins(Tool.dip(5), 0, Tool.dip(5), 0);
		header.setLayoutParams(rParams);
		
		//标题
		titleView = new TextView(getContext());
		if(state.type.equals(MyFriendsActivity.UL_TYPE_0))
		{
			titleView.setText("玩家");
		}
		else
		{
			titleView.setText("战友");
		}
		titleView.setTextColor(Color.BLACK);
		TextPaint paint0 = titleView.getPaint();
		paint0.setFakeBoldText(true);
		titleView.setTextSize(14);
		RelativeLayout.LayoutParams st0Lp = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		st0Lp.leftMargin = Tool.dip(5);
		st0Lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		st0Lp.addRule(RelativeLayout.CENTER_VERTICAL);
		header.addView(titleView, st0Lp);
		
		
		CSTab tab; 
		if(state.userId.equals(Utility.getUid()))
		{
			tab = new CSTab(getContext(), myTabLabels);
		}
		else
		{
			tab = new CSTab(getContext(), othersTabLabels);
		}
		
		// Tab clicks go to TabClickListener, which receives this view.
		tab.setOnTabClickListener(new TabClickListener(this));
		
		RelativeLayout.LayoutParams st1Lp = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		st1Lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		st1Lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		
		if(!state.type.equals(MyFriendsActivity.UL_TYPE_0))
		{
			
			header.addView(tab, st1Lp);
		}
		
		addView(header);
		
		LinearLayout.LayoutParams ivLp = new LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		ivLp.setMargins(2, 0, 2, 0);
		ImageView iv = new ImageView(getContext());
		iv.setBackgroundDrawable(Tool.loadDrawable("division_line.png"));
		addView(iv, ivLp);
		
		listView = new CSListView(getContext());
		// A zero cache color hint stops the list from painting an opaque color over the background
		// drawable while scrolling.
		listView.setCacheColorHint(0);
		listView.setOnScrollListener(scrollListener);
		
		footer = new FooterViewLayout(getContext());
		// The footer is added before any adapter is set, because older Android versions reject
		// addFooterView after setAdapter.
		listView.addFooterView(footer);
		
		addView(listView, new LinearLayout.LayoutParams(
			LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT,0.0F));
		
	}
	
	public void setController(FriendsState st) {
		state = st;
		// A tab with no more pages loses the footer. Otherwise the footer is restored if missing
		// and shows either the empty message or the loading state.
		if(!state.hasMore)
		{
			listView.removeFooterView(footer);
		}
		else
		{
			if (listView.getFooterViewsCount() == 0) {
					listView.addFooterView(footer);
			}
			if(state.empty)
			{
				footer.showErrorMessage("没有用户信息");
			}
			else
			{
				footer.resetLoading();
			}
		}
		// The adapter is set after the footer is settled, for the same ordering reason as in the
		// constructor; the previous tab keeps its own items and adapter.
		listView.setAdapter(state.adapter);
	}
	
	public final void removeFooter() {
		listView.removeFooterView(footer);
	}
	
	public void setFooterMsg() {
		footer.showErrorMessage("没有用户信息");
		
	}


}
