/*
 * Stores the player id and the listener, builds an AttentionResponse when execute runs, and routes
 * each of the three outcomes to its own AttentionCallback method, casting the reply back to
 * AttentionResponse.
 */
package com.rendabex.sdk.controller.request;

import com.rendabex.sdk.controller.NetAction;
import com.rendabex.sdk.net.GameMessage;

/**
 * Follows the player uid, or stops following (userFollow), and hands the AttentionResponse to the
 * AttentionCallback.
 */
public class AttentionRequest extends NetAction {
	private AttentionCallback listener;
	private String uid;

	public AttentionRequest(AttentionCallback listener, String uid) {
		super(listener);
		this.listener = listener;
		this.uid = uid;
	}

	@Override
	public final void execute() {
		// A new message is built on each call, so it carries the from value current at that
		// moment.
		currentMessage = new AttentionResponse(this, uid, from);
		sendMessage(currentMessage);
	}

	@Override
	protected final void onReceived(GameMessage message) {
		listener.attentionReceived((AttentionResponse) message);
	}

	@Override
	protected final void onRefreshed(GameMessage message) {
		listener.attentionRefreshed((AttentionResponse) message);
	}

	@Override
	protected final void onError(String error) {
		listener.attentionError(error);
	}
}
