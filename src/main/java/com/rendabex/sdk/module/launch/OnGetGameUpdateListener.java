/*
 * Callback that delivers the game-update result as one string.
 */
package com.rendabex.sdk.module.launch;

public interface OnGetGameUpdateListener {

	public void onGetGameUpdateResultListener(String gameUpdate);
}
