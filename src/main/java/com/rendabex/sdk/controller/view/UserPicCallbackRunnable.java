/*
 * Passes the view's avatarBitmap, read when run, to its changeListener, which must be set.
 */
package com.rendabex.sdk.controller.view;

final class UserPicCallbackRunnable implements Runnable {
	private UserPicView view;
	
	UserPicCallbackRunnable(UserPicView v) {
		view = v;
	}
	
	@Override
	public final void run() {
		view.changeListener.onBitmapReady(view.avatarBitmap);
	}
}
