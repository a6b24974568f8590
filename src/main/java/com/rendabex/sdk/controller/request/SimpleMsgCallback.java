package com.rendabex.sdk.controller.request;

import com.rendabex.sdk.controller.MessageCallback;

/**
 * Receives the outcome of a RequestBuilder (getSimpleMsgInfo).
 */
public interface SimpleMsgCallback extends MessageCallback {
	void onMissionListReceived(MessageListResult2 result);

	void onMissionListFailed(MessageListResult2 result);

	void onMissionListError(String message);
}
