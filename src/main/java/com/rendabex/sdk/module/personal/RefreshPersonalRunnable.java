package com.rendabex.sdk.module.personal;

final class RefreshPersonalRunnable implements Runnable {
	private PersonalActivity activity;

	RefreshPersonalRunnable(PersonalActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		// The installed and downloaded games are scanned off the UI thread; message 250 then shows
		// them once the scan returns.
		this.activity.loadGameList(null);
		this.activity.uiHandler.sendEmptyMessage(250);
	}
}
