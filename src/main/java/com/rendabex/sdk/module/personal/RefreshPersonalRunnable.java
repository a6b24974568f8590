package com.rendabex.sdk.module.personal;

final class RefreshPersonalRunnable implements Runnable {
	private PersonalActivity activity;

	RefreshPersonalRunnable(PersonalActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		// loadUser runs before message 250 is sent, so the handler runs only after loading
		// returns.
		this.activity.loadUser(null);
		this.activity.uiHandler.sendEmptyMessage(250);
	}
}
