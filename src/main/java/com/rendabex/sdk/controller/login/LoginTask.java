package com.rendabex.sdk.controller.login;

import com.rendabex.sdk.controller.NetAction;
import com.rendabex.sdk.net.GameMessage;
import com.rendabex.sdk.util.Utility;

/**
 * Logs the user in (userLogin), keeps the user's message groups as Utility's message type list
 * and hands the LoginResult to the LoginListener; a refusal's or an error's text goes to its
 * onMessage.
 */
public class LoginTask extends NetAction {
	private LoginListener listener;

	public LoginTask(LoginListener listener) {
		super(listener);
		this.listener = listener;
	}

	@Override
	public final void execute() {
		currentMessage = new LoginResult(this, from);
		sendMessage(currentMessage);
	}

	@Override
	protected final void onReceived(GameMessage message) {
		LoginResult result = (LoginResult) message;
		Utility.setMsgTypeList(result.getMsgTypeList());
		listener.onDataReceived(result);
	}

	@Override
	protected final void onRefreshed(GameMessage message) {
		listener.onMessage(message.message);
	}

	@Override
	protected final void onError(String error) {
		listener.onMessage(error);
	}
}
