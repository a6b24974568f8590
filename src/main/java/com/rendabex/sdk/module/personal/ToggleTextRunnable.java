/*
 * Logs the GameInfo message, then flips the follow button's label between the activity's two
 * followButtonTexts.
 */
package com.rendabex.sdk.module.personal;

import com.rendabex.sdk.controller.model.GameInfo;
import com.rendabex.sdk.util.CSLog;

final class ToggleTextRunnable implements Runnable {
	private final GameInfo info;
	private PersonalActivity activity;

	ToggleTextRunnable(PersonalActivity activity, final GameInfo info) {
		this.activity = activity;
		this.info = info;
	}

	@Override
	public final void run() {
		// Concatenating with "" makes a null message log as "null" instead of failing.
		CSLog.d(PersonalActivity.class, "" + info.message);
		// The comparison is by reference. The label switches to followButtonTexts[1] only when
		// getText() returns the very object at followButtonTexts[0]; any other text, including an
		// equal copy, gets followButtonTexts[0].
		if (activity.userInfoView.attentionButton.getText() == activity.followButtonTexts[0])
			activity.userInfoView.attentionButton.setText(activity.followButtonTexts[1]);
		else
			activity.userInfoView.attentionButton.setText(activity.followButtonTexts[0]);
	}

}
