/*
 * Click handler that only dismisses the activity's current dialog; it starts no reload of its own.
 */
package com.rendabex.sdk.module.personal;

import android.view.View;

final class RefreshClickListener implements View.OnClickListener {
	private PersonalActivity activity;

	RefreshClickListener(PersonalActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		this.activity.dismissDialog();
	}
}
