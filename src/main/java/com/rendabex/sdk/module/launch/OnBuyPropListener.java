/*
 * Callback for a prop purchase, carrying a success flag and a result string.
 */
package com.rendabex.sdk.module.launch;

public interface OnBuyPropListener {
	
	public void onBuyPropResultListener(boolean success, String result);
}
