package com.rendabex.sdk.controller.request;

import com.rendabex.sdk.controller.MessageCallback;

/**
 * Receives the outcome of a SendMessageTask (userChat).
 */
public interface SendCallback extends MessageCallback {
	void sendResultReceived(SendResult result);

	void sendResultRefreshed(SendResult result);

	void sendError(String message);
}
