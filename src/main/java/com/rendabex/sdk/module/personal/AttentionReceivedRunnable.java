package com.rendabex.sdk.module.personal;

import com.rendabex.sdk.controller.request.AttentionResponse;

/**
 * The server took the follow or unfollow: the follow button now offers the other one.
 */
final class AttentionReceivedRunnable implements Runnable {
	private PersonalActivity activity;

	AttentionReceivedRunnable(PersonalActivity activity, AttentionResponse response) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		String text = this.activity.userInfoView.attentionButton.getText().toString();
		if (text.equals(this.activity.followButtonTexts[0])) {
			this.activity.userInfoView.attentionButton.setText(this.activity.followButtonTexts[1]);
		} else {
			this.activity.userInfoView.attentionButton.setText(this.activity.followButtonTexts[0]);
		}
	}
}
