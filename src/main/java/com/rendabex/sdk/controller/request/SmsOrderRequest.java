package com.rendabex.sdk.controller.request;

import com.rendabex.sdk.controller.MessageCallback;
import com.rendabex.sdk.controller.NetAction;
import com.rendabex.sdk.net.GameMessage;
import com.rendabex.sdk.util.Utility;

/**
 * Orders a charge SMS (getUserRandomId): the server's order id becomes Utility's rid, which the
 * charge SMS content carries; then the listener sends the SMS (onSmsOrderSuccess).
 */
public class SmsOrderRequest extends NetAction {
	private MessageCallback listener;

	public SmsOrderRequest(MessageCallback listener) {
		super(listener);
		this.listener = listener;
	}

	@Override
	public final void execute() {
		currentMessage = new ApiResult(this, ApiResult.CHARGE_ORDER, "from", from);
		sendMessage(currentMessage);
	}

	@Override
	protected final void onReceived(GameMessage message) {
		Utility.setRid(((ApiResult) message).get("rid"));
		listener.onSmsOrderSuccess();
	}

	@Override
	protected final void onRefreshed(GameMessage message) {
		listener.onRequestError(message.message);
	}

	@Override
	protected final void onError(String error) {
		listener.onRequestError(error);
	}
}
