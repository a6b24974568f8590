package com.unionpay.upomp.bypay.other;

import android.view.ContextMenu;
import android.view.ContextMenu.ContextMenuInfo;
import android.view.View;
import android.view.View.OnCreateContextMenuListener;

import com.unionpay.upomp.bypay.activity.PayItActivity;
import com.unionpay.upomp.bypay.util.Utils;

public final class PayItContextMenuListener implements
		OnCreateContextMenuListener {

	private PayItActivity activity;

	public PayItContextMenuListener(PayItActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCreateContextMenu(ContextMenu menu, View view,
			ContextMenuInfo menuInfo) {
		// Adds twelve items whose ids and order run 0 to 11. A click handler can therefore use the
		// id as a months index, and months needs at least 12 entries.
		for (int i = 0; i < 12; i++) {
			menu.setHeaderTitle(activity.getResources()
					.getString(
							Utils.getResourceId(Utils.packageName, "string",
									"upomp_bypay_pay_it_selectmm")));
			menu.add(0, i, i, BypayState.months[i])
					.setOnMenuItemClickListener(activity.monthMenuListener);

		}
	}
}
