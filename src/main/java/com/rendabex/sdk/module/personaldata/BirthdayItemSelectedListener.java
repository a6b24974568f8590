/*
 * Runs when a year is picked in the birthday popup: stores the year and the currently selected
 * month, then rebuilds the month and day lists for that year.
 */
package com.rendabex.sdk.module.personaldata;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

final class BirthdayItemSelectedListener implements AdapterView.OnItemSelectedListener 
{
	private PopUpPersonalDetialModify modify;
	BirthdayItemSelectedListener(PopUpPersonalDetialModify modify)
	{
		this.modify = modify;
	}
	
	@Override
	public final void onItemSelected(AdapterView<?> view, View selectedView,
			int position, long id) 
	{
		Log.e("", "view.getId():" + selectedView.getId() + "|arg2：" + position + "|arg3:" + id);
		modify.birthday[0] = modify.years[position];
		modify.birthday[1] = (String) modify.months
				.get(modify.monthSpinner.getSelectedItemPosition());
		// The month list is refilled only after the month is read, because its length depends on
		// the year: the current year offers months up to the present only. Notifying each adapter
		// makes its spinner redraw the new list.
		modify.fillMonths(modify.birthday[0]);
		modify.monthAdapter.notifyDataSetChanged();
		// Days are recomputed from the new year and the saved month, so a leap-year February gains
		// its 29th day.
		modify.fillDays(modify.getDaysInMonth(
				modify.birthday[0], modify.birthday[1]));
		modify.dayAdapter.notifyDataSetChanged();
	}

	@Override
	public final void onNothingSelected(AdapterView<?> view) {}
}
