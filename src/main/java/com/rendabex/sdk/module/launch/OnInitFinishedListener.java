/*
 * Callback with a single no-argument method, onInitFinished.
 */
package com.rendabex.sdk.module.launch;

public interface OnInitFinishedListener {

	public void onInitFinished();
}
