/*
 * Toasts the message of a send result, read from the result each time run executes.
 */
package com.rendabex.sdk.module.personal;

import com.rendabex.sdk.controller.request.SendResult;
import com.rendabex.sdk.util.Tool;

final class ShowResultRunnable implements Runnable {
	
	private final SendResult result;

	ShowResultRunnable(PersonalActivity activity, SendResult result) {
		this.result = result;
	}

	public final void run() {
		Tool.showToast(result.message);
	}
}
