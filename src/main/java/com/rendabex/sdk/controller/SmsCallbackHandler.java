package com.rendabex.sdk.controller;

import com.rendabex.sdk.module.service.SmsActionListener;
import com.rendabex.sdk.util.CSLog;

/**
 * Hands the outcome of the controller's charge and bind messages back to it. A charge of several
 * messages (mSmsNumbers set) is sent one message at a time, each one counted or retried.
 */
final class SmsCallbackHandler implements SmsActionListener {
	private ActivityController controller;

	SmsCallbackHandler(ActivityController controller) {
		this.controller = controller;
	}

	/**
	 * No SIM card: nothing can be sent.
	 */
	@Override
	public final void onPrepare() {
		controller.runOnUiThread(new SendNoSimTask(controller));
	}

	@Override
	public final void onResult(boolean state, int errorCode, int payAttempts) {
		if (controller.mCurrSmsKind != ActivityController.smsKindBind && controller.mSmsNumbers != null) {
			int total = Integer.parseInt(controller.mSmsCount);
			if (state) {
				ActivityController.onMultiSmsSent(controller, controller.mSmsNumbers.size(), errorCode, total);
			} else {
				ActivityController.retryMultiSms(controller, controller.mSmsNumbers.size(), errorCode);
			}
		} else if (state) {
			controller.onSmsSent();
		} else {
			controller.onRechargeFailed();
		}
	}

	/**
	 * A message is still being sent, so this one is not.
	 */
	@Override
	public final void onDismiss() {
		controller.runOnUiThread(new ErrorToastTask(controller, "正在发送中，请稍候..."));
	}

	/**
	 * One step of the send; the progress dialog stays up until the result.
	 */
	@Override
	public final void onRetry() {
		CSLog.debug(SmsCallbackHandler.class, "sending, kind " + controller.mCurrSmsKind);
	}
}
