/*
 * Stores the day picked in the birthday form as slot 2 of its year-month-day array. The position
 * indexes the form's days list, so that list must be the one the spinner shows.
 */
package com.rendabex.sdk.module.personaldata;

import android.view.View;
import android.widget.AdapterView;

/**
 * Keeps the chosen day.
 */
final class DayItemSelectedListener implements AdapterView.OnItemSelectedListener
{
	private PopUpPersonalDetialModify modify;

	DayItemSelectedListener(PopUpPersonalDetialModify modify)
	{
		this.modify = modify;
	}

	@Override
	public final void onItemSelected(AdapterView<?> view, View selectedView, int position, long id)
	{
		modify.birthday[2] = (String) modify.days.get(position);
	}

	@Override
	public final void onNothingSelected(AdapterView<?> view) {}
}
