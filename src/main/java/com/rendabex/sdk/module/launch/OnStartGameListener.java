/*
 * Callback with a single no-argument method, onStartGame.
 */
package com.rendabex.sdk.module.launch;

public interface OnStartGameListener {

	public void onStartGame();
}
