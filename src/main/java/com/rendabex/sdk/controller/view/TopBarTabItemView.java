/*
 * Builds the views for one top-bar tab: a vertical container, weighted to share the bar width,
 * that holds an icon and, for a named tab, a white 12sp label under it. The selected-state
 * drawable is only stored in iconDrawable; this class never shows it.
 */
package com.rendabex.sdk.controller.view;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rendabex.sdk.util.Tool;

/**
 * topBar对应tab item相关属性
 */
final class TopBarTabItemView {
	LinearLayout container;
	ImageView icon;
	Drawable iconDrawable;
	private TextView label;

	public TopBarTabItemView(TopBar bar, String tabName,
			Drawable tabIcon, Drawable selectedIcon) {
		this.container = new LinearLayout(bar.getContext());
		// Weight 1 lets the tabs share the bar width.
		this.container.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT,
				1.0F));
		// The vertical orientation stacks the icon above the label.
		this.container.setGravity(Gravity.CENTER_HORIZONTAL);
		this.container.setOrientation(LinearLayout.VERTICAL);

		this.icon = new ImageView(bar.getContext());
		// A tab with an empty name gets a 32dp square icon instead of 20dp, since it has no label
		// under it.
		if (!tabName.equals(""))
			this.icon.setLayoutParams(new LinearLayout.LayoutParams(Tool.dpToPx(20),
					Tool.dpToPx(20)));
		else {
			this.icon.setLayoutParams(new LinearLayout.LayoutParams(Tool.dpToPx(32),
					Tool.dpToPx(32)));
		}
		this.icon.setImageDrawable(tabIcon);
		this.container.addView(this.icon);
		// The label is created only for a named tab, so label stays null when the name is empty.
		if (!tabName.equals("")) {
			this.label = new TextView(bar.getContext());
			this.label.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
			this.label.setGravity(Gravity.CENTER_HORIZONTAL);
			this.label.setText(tabName);
			this.label.setTextColor(Color.WHITE);
			this.label.setTextSize(12.0F);
			this.container.addView(this.label);
		}
		this.iconDrawable = selectedIcon;
	}
}
