/*
 * Callback with separate methods for the cancel and confirm outcomes.
 */
package com.rendabex.sdk.controller.view;

public interface TipResultListener {
	void onCancel();

	void onConfirm();
}
