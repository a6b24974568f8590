package com.rendabex.sdk.module.rendabex;

import android.view.View;

/**
 * The game-info dialog's 下载 button: starts the download of the game the dialog shows (stored by
 * gameInfoReceived).
 */
final class GameInfoDownloadClickListener implements View.OnClickListener {
	RendaBexActivity activity;

	GameInfoDownloadClickListener(RendaBexActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.handler.post(new DownloadStartRunnable(this));
	}
}
