/*
 * Callbacks for an SMS send: step changes, progress, and the final success and total counts.
 */
package com.rendabex.sdk.module.service;

public interface SmsEventListener {
	public void onSendStep(int step, int totalStep);

	public void onSendResult(int errCode, int successCount, int totalCount);

	public void onSendProgress(int progress, int totalProgress);
}
