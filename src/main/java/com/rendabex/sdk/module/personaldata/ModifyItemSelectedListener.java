package com.rendabex.sdk.module.personaldata;

import android.view.View;
import android.widget.AdapterView;

/**
 * On a month change, rebuilds the day list for that month of the chosen year.
 */
final class ModifyItemSelectedListener implements AdapterView.OnItemSelectedListener
{
	private PopUpPersonalDetialModify modify;

	ModifyItemSelectedListener(PopUpPersonalDetialModify modify)
	{
		this.modify = modify;
	}

	@Override
	public final void onItemSelected(AdapterView<?> view, View selectedView, int position, long id)
	{
		modify.birthday[1] = (String) modify.months.get(position);
		modify.fillDays(modify.getDaysInMonth(modify.birthday[0], modify.birthday[1]));
		modify.dayAdapter.notifyDataSetChanged();
	}

	@Override
	public final void onNothingSelected(AdapterView<?> view) {}
}
