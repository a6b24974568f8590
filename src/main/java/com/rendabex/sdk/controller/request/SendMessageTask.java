/*
 * Keeps the message text and the board owner vid given at construction and builds a SendResult
 * from them on each execute. It forwards the reply, the refusal or the error's text to the
 * matching SendCallback method.
 */
package com.rendabex.sdk.controller.request;

import com.rendabex.sdk.controller.NetAction;
import com.rendabex.sdk.net.GameMessage;

/**
 * Leaves a message on a player's board (userChat) and hands the SendResult to the SendCallback.
 */
public class SendMessageTask extends NetAction {
	private SendCallback listener;
	private String content;
	private String vid;

	public SendMessageTask(SendCallback listener, String content, String vid) {
		super(listener);
		this.listener = listener;
		this.content = content;
		this.vid = vid;
	}

	@Override
	public final void execute() {
		// content and vid are passed as given; only from is replaced by an empty string when null.
		currentMessage = new SendResult(this, content, vid, from);
		sendMessage(currentMessage);
	}

	@Override
	protected final void onReceived(GameMessage message) {
		listener.sendResultReceived((SendResult) message);
	}

	@Override
	protected final void onRefreshed(GameMessage message) {
		listener.sendResultRefreshed((SendResult) message);
	}

	@Override
	protected final void onError(String error) {
		listener.sendError(error);
	}
}
