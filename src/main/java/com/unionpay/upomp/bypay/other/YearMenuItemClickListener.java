package com.unionpay.upomp.bypay.other;

import android.view.MenuItem;

import com.unionpay.upomp.bypay.activity.AddCardActivity;

import java.util.Date;

public final class YearMenuItemClickListener implements
		MenuItem.OnMenuItemClickListener {
	public YearMenuItemClickListener(AddCardActivity activity) {
	}

	@Override
	public final boolean onMenuItemClick(MenuItem item) {
		BypayState.yearIndex = item.getItemId();
		// Only ids 0 to 9 set selectedYear, as that offset from the current year; other ids leave it
		// unchanged.
		for (int i = 0; i < 10; ++i) {
			if (i == BypayState.yearIndex) {
				BypayState.selectedYear = String
						.valueOf(i + (new Date().getYear() + 1900));
				break;
			}
		}
		AddCardActivity.getYearText().setText("**");
		return false;
	}

}
