/*
 * Forwards SMS send events to the SmsController's listener. Each send step becomes onRetry, and
 * the final result first clears the controller's sending flag, even when no listener is set.
 */
package com.rendabex.sdk.module.service;

final class SmsEventHandler implements SmsEventListener {
	private SmsController controller;

	SmsEventHandler(SmsController controller) {
		this.controller = controller;
	}

	@Override
	public final void onSendStep(int step, int totalStep) {
		if (this.controller.listener != null) {
			this.controller.listener.onRetry();
		}
	}

	@Override
	public final void onSendProgress(int progress, int totalProgress) {
		if (this.controller.listener != null) {
			SmsActionListener listener = this.controller.listener;
		}
	}

	@Override
	public final void onSendResult(int errCode, int successCount, int totalCount) {
		this.controller.setSending(false);
		if (this.controller.listener != null) {
			// For example, 3 of 3 gives true, while 2 of 3 and 0 of 0 both give false.
			boolean state = successCount == totalCount && totalCount > 0;
			this.controller.listener.onResult(state, errCode, totalCount);
		}
	}
}
