/*
 * Toasts a fixed send-success text each time it runs.
 */
package com.rendabex.sdk.module.personal;

import com.rendabex.sdk.util.Tool;

final class ShowSuccessRunnable implements Runnable {

	ShowSuccessRunnable(PersonalActivity activity) {
	}

	public final void run() {
		Tool.showToast("发送成功");
	}
}
