package com.rendabex.sdk.controller.report;

import com.rendabex.sdk.controller.MessageCallback;
import com.rendabex.sdk.controller.NetAction;
import com.rendabex.sdk.controller.request.ApiResult;
import com.rendabex.sdk.net.GameMessage;

/**
 * Reports a visit of a page (pageInfo with the page's class key). The reply's text, if anyone
 * listens, goes to the listener's onMessage.
 */
public class ReportAction extends NetAction {
	private MessageCallback listener;
	private String classKey;

	public ReportAction(MessageCallback listener, String classKey) {
		super(listener);
		this.listener = listener;
		this.classKey = classKey;
	}

	@Override
	public final void execute() {
		currentMessage = new ApiResult(this, ApiResult.PAGE_VISIT, "pageid", classKey, "from", from);
		sendMessage(currentMessage);
	}

	@Override
	protected final void onReceived(GameMessage message) {
		listener.onMessage(message.message);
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
