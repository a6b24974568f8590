/*
 * On a menu click, stores the item's id in BypayState.monthIndex and shows "**" in
 * PayItActivity.monthView instead of the month; returning false leaves the menu's normal handling
 * in place.
 */
package com.unionpay.upomp.bypay.other;

import android.view.MenuItem;
import android.view.MenuItem.OnMenuItemClickListener;

import com.unionpay.upomp.bypay.activity.PayItActivity;

/**
 * 记录选中的菜单项并显示掩码
 * 
 */
public final class MaskMenuItemListener implements
		OnMenuItemClickListener {
	public MaskMenuItemListener(PayItActivity payItActivity) {}

	@Override
	public final boolean onMenuItemClick(MenuItem item) {

		BypayState.monthIndex = item.getItemId();
		PayItActivity.monthView.setText("**");

		return false;
	}
}
