/*
 * Click listener that opens the message list activity from the top bar.
 */
package com.rendabex.sdk.controller.view;

import android.content.Intent;
import android.view.View;

import com.rendabex.sdk.module.messagelist.MessageListActivity;

/**
 * topBar消息按钮
 */
final class TopBarMessageClickListener implements View.OnClickListener {
	private TopBar bar;

	TopBarMessageClickListener(TopBar bar) {
		this.bar = bar;
	}

	@Override
	public final void onClick(View view) {
		// Comparing simple class names stops a click on the message list screen from starting
		// another copy of it. A different class with the same simple name is skipped too.
		if (!this.bar.getContext()
				.getClass()
				.getSimpleName()
				.equals(
						MessageListActivity.class.getSimpleName())) {
			Intent intent = new Intent(this.bar.getContext(),MessageListActivity.class);
			this.bar.getContext().startActivity(intent);
		}
	}
}
