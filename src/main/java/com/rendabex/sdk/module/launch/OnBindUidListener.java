/*
 * Callback that reports, as one flag, whether binding a uid succeeded.
 */
package com.rendabex.sdk.module.launch;

public interface OnBindUidListener {
	public void onBindUidListener(boolean success);
}
