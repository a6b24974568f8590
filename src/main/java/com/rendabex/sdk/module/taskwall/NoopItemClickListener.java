/*
 * Click listener that ignores every click; the TaskViewItem passed in is not kept.
 */
package com.rendabex.sdk.module.taskwall;

import android.view.View;

final class NoopItemClickListener implements View.OnClickListener {
	NoopItemClickListener(TaskViewItem taskviewitem) {
	}

	public final void onClick(View view) {
	}
}
