/*
 * Fills a context menu with the current calendar year and the nine after it. Each item's id is its
 * offset from the current year, and the activity's yearMenuListener handles the clicks.
 */
package com.unionpay.upomp.bypay.other;

import android.view.ContextMenu;
import android.view.View;

import com.unionpay.upomp.bypay.activity.AddCardActivity;
import com.unionpay.upomp.bypay.util.Utils;

import java.util.Date;

public final class YearContextMenuListener implements View.OnCreateContextMenuListener {
	private AddCardActivity activity;

	public YearContextMenuListener(AddCardActivity addCardActivity) {
		activity = addCardActivity;
	}

	@Override
	public final void onCreateContextMenu(ContextMenu menu, View view,
			ContextMenu.ContextMenuInfo menuInfo) {
		// Date.getYear counts from 1900, so adding 1900 gives the full year.
		int yearStart = new Date().getYear() + 1900;
		// offers the current year and the nine following ones
		for (int i = 0; i < 10; i++) {
			// The same header title is set on every pass, so only one title shows.
			menu.setHeaderTitle(activity.getResources().getString(
					Utils.getResourceId(Utils.packageName, "string", "upomp_bypay_pay_it_selectyy")));
			// Id and order are both i, so the items list in ascending year order and each id
			// equals the year offset.
			menu.add(0, i, i, yearStart + i + "").setOnMenuItemClickListener(
					activity.yearMenuListener);
		}
	}
}
