package com.rendabex.sdk.module.personal;

import android.view.View;

/**
 * The 关注TA button: follows, or unfollows, the user shown.
 */
final class AttentionTaClickListener implements View.OnClickListener {
	private PersonalActivity activity;

	AttentionTaClickListener(PersonalActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		this.activity.requestAttention(this.activity.userId);
	}
}
