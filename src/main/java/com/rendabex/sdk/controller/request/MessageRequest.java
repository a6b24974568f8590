package com.rendabex.sdk.controller.request;

import com.rendabex.sdk.controller.NetAction;
import com.rendabex.sdk.net.GameMessage;

/**
 * Fetches the messages of one type (getMsgInfo; "6" the leave-messages) and hands the
 * MessageListResult to the MessageCallback.
 */
public class MessageRequest extends NetAction {
	private MessageCallback listener;
	private String type;
	private String user;

	public MessageRequest(MessageCallback listener) {
		super(listener);
		this.listener = listener;
	}

	public final void setType(String type) {
		this.type = type;
	}

	/** The player whose messages are asked for; without one, the current user's. */
	public final void setUser(String uid) {
		this.user = uid;
	}

	@Override
	public final void execute() {
		currentMessage = new MessageListResult(this, type, user, from);
		sendMessage(currentMessage);
	}

	@Override
	protected final void onReceived(GameMessage message) {
		listener.costInfoReceived((MessageListResult) message);
	}

	@Override
	protected final void onRefreshed(GameMessage message) {
		listener.costInfoRefreshed((MessageListResult) message);
	}

	@Override
	protected final void onError(String error) {
		listener.onGetMsgInfoError(error);
	}
}
