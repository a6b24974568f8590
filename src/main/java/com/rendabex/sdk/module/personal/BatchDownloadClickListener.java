/*
 * On click, builds a one-item list holding a download request for the selected game, with the
 * viewed user's id and name. It passes that list to showChallengeLetterTwo with a null second
 * argument.
 */
package com.rendabex.sdk.module.personal;

import android.view.View;

import java.util.ArrayList;

import com.rendabex.sdk.controller.data.DownloadRequest;

final class BatchDownloadClickListener implements View.OnClickListener {
	private PersonalActivity activity;

	BatchDownloadClickListener(PersonalActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		ArrayList requests = new ArrayList();
		requests.add(new DownloadRequest(this.activity.userInfoView.getSelectedGame(), this.activity.userData.id, this.activity.userData.userName));
		this.activity.showChallengeLetterTwo(requests, null);
	}
}
