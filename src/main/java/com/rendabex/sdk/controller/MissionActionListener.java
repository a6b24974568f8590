/*
 * Click handler for a mission notice's action button. It closes the notice, opens the linked page
 * in HtmlActivity under the given title, then moves on to the next notice.
 */
package com.rendabex.sdk.controller;

import android.content.Intent;
import android.view.View;

import com.rendabex.sdk.module.html.HtmlActivity;

/**
 * Opens the page a mission notice links to, then shows the next notice.
 */
final class MissionActionListener implements View.OnClickListener {
	private ActivityController controller;
	private final String url;
	private final String title;

	MissionActionListener(ActivityController controller, String url, String title) {
		this.controller = controller;
		this.url = url;
		this.title = title;
	}

	@Override
	public final void onClick(View v) {
		controller.closeDialog();
		// A null or empty URL skips the page, so the click only advances to the next notice.
		if (url != null && !url.equals("")) {
			Intent intent = new Intent(controller, HtmlActivity.class);
			intent.putExtra(HtmlActivity.WEB_URL, url);
			intent.putExtra(HtmlActivity.WEB_TITLE, title);
			controller.startActivity(intent);
		}
		controller.showNextMission();
	}
}
