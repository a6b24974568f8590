package com.rendabex.sdk.controller.request;

/**
 * Receives the outcome of a MessageRequest (getMsgInfo). Not the same as the controller's base
 * MessageCallback, which it extends.
 */
public interface MessageCallback extends com.rendabex.sdk.controller.MessageCallback {
	void costInfoReceived(MessageListResult result);

	void costInfoRefreshed(MessageListResult result);

	void onGetMsgInfoError(String message);
}
