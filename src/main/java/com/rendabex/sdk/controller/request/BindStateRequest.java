package com.rendabex.sdk.controller.request;

import com.rendabex.sdk.controller.NetAction;
import com.rendabex.sdk.controller.response.MessageResponse;
import com.rendabex.sdk.net.GameMessage;
import com.rendabex.sdk.util.Utility;

/**
 * Asks whether the user's phone is bound yet (linkUserMobile), keeps the phone in the shared
 * UserInfo's bindInfo and hands the MessageResponse to the BindStateListener.
 */
public class BindStateRequest extends NetAction {
	private BindStateListener listener;

	public BindStateRequest(BindStateListener listener) {
		super(listener);
		this.listener = listener;
	}

	@Override
	public final void execute() {
		currentMessage = new MessageResponse(this, from);
		sendMessage(currentMessage);
	}

	@Override
	protected final void onReceived(GameMessage message) {
		MessageResponse response = (MessageResponse) message;
		Utility.getUserInfo().bindInfo = response.getPhone();
		listener.onBindStateReceived(response);
	}

	@Override
	protected final void onRefreshed(GameMessage message) {
		listener.onBindStateFailed((MessageResponse) message);
	}

	@Override
	protected final void onError(String error) {
		listener.onBindStateError(error);
	}
}
