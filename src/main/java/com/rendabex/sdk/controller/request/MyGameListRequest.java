/*
 * Sends one BattleRequestInfo request for the player uid and maps the outcome onto the listener: a
 * reply goes to myGameListReceived, a refusal to myGameListFailed, and a network error's text to
 * myGameListError.
 */
package com.rendabex.sdk.controller.request;

import com.rendabex.sdk.controller.NetAction;
import com.rendabex.sdk.net.GameMessage;

/**
 * Fetches the games of the player uid (getMyGameList) for the MyGameListListener.
 */
public class MyGameListRequest extends NetAction {
	private MyGameListListener listener;
	private String uid;

	public MyGameListRequest(MyGameListListener listener, String uid) {
		super(listener);
		this.listener = listener;
		this.uid = uid;
	}

	@Override
	public final void execute() {
		// Each execute builds a new message and replaces currentMessage.
		currentMessage = new BattleRequestInfo(this, uid, from);
		sendMessage(currentMessage);
	}

	@Override
	protected final void onReceived(GameMessage message) {
		listener.myGameListReceived((BattleRequestInfo) message);
	}

	@Override
	protected final void onRefreshed(GameMessage message) {
		listener.myGameListFailed((BattleRequestInfo) message);
	}

	@Override
	protected final void onError(String error) {
		listener.myGameListError(error);
	}
}
