/*
 * Stores the clicked item's id in BypayState.currentPage and shows the emptyItems entry at that
 * index in PayItActivity's item view. The id must be a valid index, as PayItOptionMenuListener's
 * ids are.
 */
package com.unionpay.upomp.bypay.other;

import android.view.MenuItem;
import android.view.MenuItem.OnMenuItemClickListener;

import com.unionpay.upomp.bypay.activity.PayItActivity;

/**
 * 记录选中的菜单项并显示对应文本
 * 
 * 
 */
public final class SelectItemMenuListener implements
		OnMenuItemClickListener {
	public SelectItemMenuListener(PayItActivity paymentActivity) {}

	@Override
	public final boolean onMenuItemClick(MenuItem item) {
		BypayState.currentPage = item.getItemId();
		PayItActivity.getItemView().setText(
				BypayState.emptyItems[BypayState.currentPage]);

		return false;
	}
}
