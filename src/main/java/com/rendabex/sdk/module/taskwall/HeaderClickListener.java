package com.rendabex.sdk.module.taskwall;

import android.view.View;

/**
 * A tap on a wall's header expands or collapses it.
 */
final class HeaderClickListener implements View.OnClickListener {
	private TaskWallView wallView;

	HeaderClickListener(TaskWallView wallView) {
		this.wallView = wallView;
	}

	public final void onClick(View view) {
		wallView.toggleExpand();
	}
}
