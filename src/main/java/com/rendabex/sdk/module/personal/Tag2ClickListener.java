/*
 * Opens HtmlActivity in its PRIZE mode for the own page's second tag button. The context kept by
 * the UserInfoView both builds and starts the intent.
 */
package com.rendabex.sdk.module.personal;

import android.content.Intent;
import android.view.View;

import com.rendabex.sdk.module.html.HtmlActivity;

/**
 * Tag button 2 of the own page: opens the prize page (抽奖券).
 */
final class Tag2ClickListener implements View.OnClickListener {
	private UserInfoView infoView;

	Tag2ClickListener(UserInfoView infoView) {
		this.infoView = infoView;
	}

	@Override
	public final void onClick(View view) {
		Intent intent = new Intent(this.infoView.context, HtmlActivity.class);
		intent.putExtra(HtmlActivity.WEB_TYPE, HtmlActivity.PRIZE);
		this.infoView.context.startActivity(intent);
	}
}
