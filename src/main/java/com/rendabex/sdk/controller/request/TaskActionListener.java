package com.rendabex.sdk.controller.request;

/**
 * Receives the outcome of a TaskActionRequest: onActionSuccess or onActionFailed first, then the
 * reward through ShareListener.
 */
public interface TaskActionListener extends ShareListener {
	void onActionSuccess(ActionResult result);

	void onActionFailed(ActionResult result);
}
