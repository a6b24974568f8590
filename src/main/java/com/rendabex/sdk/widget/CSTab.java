/*
 * Builds a horizontal row with one text view per label, each clicking back to this layout;
 * selectedIndex is the only state, and showSelected repaints every tab from it, so the index
 * changes before the repaint and the listener hears only after both.
 */
package com.rendabex.sdk.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rendabex.sdk.util.Tool;
import com.rendabex.sdk.util.res.Colors;
import com.rendabex.sdk.util.res.Dimens;

/**
 * Row of labelled tabs. The first tab starts selected; clicking another one selects it and
 * reports its index to the OnTabClickListener.
 */
public class CSTab extends LinearLayout implements View.OnClickListener {
	private final TextView[] tabs;
	/**
	 * Stays 0 even when labels is empty; then showSelected and onClick loop over nothing.
	 */
	private int selectedIndex = 0;
	private OnTabClickListener tabClickListener = null;

	public CSTab(Context context, String[] labels) {
		super(context);
		setOrientation(LinearLayout.HORIZONTAL);
		tabs = new TextView[labels.length];
		for (int i = 0; i < labels.length; i++) {
			TextView tab = new TextView(context);
			tab.setText(labels[i]);
			tab.setTextSize(Dimens.TEXT_MINI);
			tab.setGravity(Gravity.CENTER);
			tab.setPadding(Tool.dp(10), Tool.dp(3), Tool.dp(10), Tool.dp(3));
			tab.setOnClickListener(this);
			tabs[i] = tab;
			addView(tab, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT));
		}
		showSelected();
	}

	public void setOnTabClickListener(OnTabClickListener l) {
		tabClickListener = l;
	}

	@Override
	public void onClick(View v) {
		// Tabs are matched by identity with the clicked view; e.g. with selectedIndex 0, a click
		// on tabs[2] sets it to 2, repaints, then calls onTabClick(2).
		for (int i = 0; i < tabs.length; i++) {
			// A click on the tab already selected changes nothing.
			if (tabs[i] == v && i != selectedIndex) {
				selectedIndex = i;
				showSelected();
				if (tabClickListener != null) {
					tabClickListener.onTabClick(i);
				}
			}
		}
	}

	/**
	 * Every tab is redrawn, not only the old and new ones, so no earlier selection stays painted.
	 */
	private void showSelected() {
		for (int i = 0; i < tabs.length; i++) {
			boolean selected = (i == selectedIndex);
			tabs[i].setBackgroundDrawable(getResources().getDrawable(
					Tool.getResourceId("drawable", selected ? "tab_selected" : "tab_default")));
			tabs[i].setTextColor(selected ? Color.WHITE : Colors.TEXT_PRIMARY);
		}
	}
}
