/*
 * Opens HtmlActivity in its ACTIVITY mode for the own page's third tag button. Only the WEB_TYPE
 * value differs from the second tag button's listener.
 */
package com.rendabex.sdk.module.personal;

import android.content.Intent;
import android.view.View;

import com.rendabex.sdk.module.html.HtmlActivity;

/**
 * Tag button 3 of the own page: opens the activity page.
 */
final class Tag3ClickListener implements View.OnClickListener {
	private UserInfoView infoView;

	Tag3ClickListener(UserInfoView infoView) {
		this.infoView = infoView;
	}

	@Override
	public final void onClick(View view) {
		Intent intent = new Intent(this.infoView.context, HtmlActivity.class);
		intent.putExtra(HtmlActivity.WEB_TYPE, HtmlActivity.ACTIVITY);
		this.infoView.context.startActivity(intent);
	}
}
