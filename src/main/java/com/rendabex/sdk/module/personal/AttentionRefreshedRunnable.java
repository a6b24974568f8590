/*
 * When run, shows the message of a refused AttentionResponse as a toast; the response is held from
 * construction until then.
 */
package com.rendabex.sdk.module.personal;

import com.rendabex.sdk.controller.request.AttentionResponse;
import com.rendabex.sdk.util.Tool;

/**
 * Shows why the server refused the follow.
 */
final class AttentionRefreshedRunnable implements Runnable {
	private final AttentionResponse response;

	AttentionRefreshedRunnable(PersonalActivity activity, AttentionResponse response) {
		this.response = response;
	}

	@Override
	public final void run() {
		Tool.showToast(this.response.message);
	}
}
