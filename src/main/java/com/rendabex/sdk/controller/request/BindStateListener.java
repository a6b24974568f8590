package com.rendabex.sdk.controller.request;

import com.rendabex.sdk.controller.MessageCallback;
import com.rendabex.sdk.controller.response.MessageResponse;

/**
 * Receives the outcome of a BindStateRequest: the bound phone and the beans it gave, the server's
 * refusal, or a network error.
 */
public interface BindStateListener extends MessageCallback {
	void onBindStateReceived(MessageResponse response);

	void onBindStateFailed(MessageResponse response);

	void onBindStateError(String message);
}
