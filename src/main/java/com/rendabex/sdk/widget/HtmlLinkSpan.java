package com.rendabex.sdk.widget;

import android.content.Context;
import android.content.Intent;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * Link in a text that opens a screen, e.g. the terms page in HtmlActivity.
 */
public class HtmlLinkSpan extends ClickableSpan {
	private final Context context;
	private final Intent intent;

	public HtmlLinkSpan(Context context, Intent intent) {
		this.context = context;
		this.intent = intent;
	}

	@Override
	public void onClick(View widget) {
		context.startActivity(intent);
	}
}
