package com.rendabex.sdk.module.service;

/**
 * Callbacks for the controller's owner. SmsEventHandler calls onRetry on each send step and
 * onResult once the batch finishes.
 */
public interface SmsActionListener {
	public void onPrepare();

	/**
	 * 
	 * @param state
	 *            true when every message of a non-empty batch was sent
	 * @param errorCode
	 *            {@link SmsEventListener#onSendResult(int, int, int)}
	 * @param payAttempts
	 *            number of messages in the batch
	 */
	public void onResult(boolean state, int errorCode, int payAttempts);

	public void onDismiss();

	public void onRetry();

}
