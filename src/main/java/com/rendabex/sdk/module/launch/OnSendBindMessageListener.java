/*
 * Callback reporting, as one flag, whether sending the bind message succeeded.
 */
package com.rendabex.sdk.module.launch;

public interface OnSendBindMessageListener {
	
	public void onSendBindMessageResultListener(boolean success);
}
