package com.rendabex.sdk.widget;

/**
 * Told by CSTab which tab was clicked (0 is the first).
 */
public interface OnTabClickListener {
	void onTabClick(int index);
}
