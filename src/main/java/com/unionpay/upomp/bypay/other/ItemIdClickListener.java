/*
 * Stores a clicked menu item's id in BypayState.monthIndex and masks the item-id text with "**".
 */
package com.unionpay.upomp.bypay.other;

import android.view.MenuItem;

import com.unionpay.upomp.bypay.activity.AddCardActivity;

public final class ItemIdClickListener implements MenuItem.OnMenuItemClickListener {

	public ItemIdClickListener(AddCardActivity addCardActivity) {
	}

	@Override
	public final boolean onMenuItemClick(MenuItem menuitem) {
		BypayState.monthIndex = menuitem.getItemId();
		AddCardActivity.getItemIdText().setText("**");
		// Returning false lets the menu continue its normal click handling.
		return false;
	}

}
