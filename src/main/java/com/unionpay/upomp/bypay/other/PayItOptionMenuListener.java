/*
 * Fills a context menu with one item per entry of BypayState.emptyItems, using each index as both
 * id and order, and attaches the activity's itemMenuListener. SelectItemMenuListener reads the id
 * back as an index into emptyItems.
 */
package com.unionpay.upomp.bypay.other;

import android.view.ContextMenu;
import android.view.ContextMenu.ContextMenuInfo;
import android.view.View;
import android.view.View.OnCreateContextMenuListener;

import com.unionpay.upomp.bypay.activity.PayItActivity;

public final class PayItOptionMenuListener implements
		OnCreateContextMenuListener {

	private PayItActivity activity;

	public PayItOptionMenuListener(PayItActivity paymentActivity) {
		super();
		this.activity = paymentActivity;
	}

	@Override
	public final void onCreateContextMenu(ContextMenu menu, View view,
			ContextMenuInfo menuInfo) {
		for (int i = 0; i < BypayState.emptyItems.length; i++) {
			menu.add(0, i, i, BypayState.emptyItems[i])
					.setOnMenuItemClickListener(activity.itemMenuListener);
		}
	}
}
