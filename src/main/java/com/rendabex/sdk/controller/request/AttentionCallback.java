package com.rendabex.sdk.controller.request;

import com.rendabex.sdk.controller.MessageCallback;

/**
 * Receives the outcome of an AttentionRequest (follow or unfollow a player).
 */
public interface AttentionCallback extends MessageCallback {
	void attentionReceived(AttentionResponse response);

	void attentionRefreshed(AttentionResponse response);

	void attentionError(String message);
}
