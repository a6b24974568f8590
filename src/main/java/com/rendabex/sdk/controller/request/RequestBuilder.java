package com.rendabex.sdk.controller.request;

import com.rendabex.sdk.controller.NetAction;
import com.rendabex.sdk.controller.data.UserInfo;
import com.rendabex.sdk.net.GameMessage;

/**
 * Fetches the simple messages of one type (getSimpleMsgInfo) and hands the MessageListResult2 to
 * the SimpleMsgCallback. The type is set under any of its four names.
 */
public class RequestBuilder extends NetAction {
	private SimpleMsgCallback listener;
	private String type;
	private UserInfo user;

	public RequestBuilder(SimpleMsgCallback listener) {
		super(listener);
		this.listener = listener;
	}

	public final void setType(String type) {
		this.type = type;
	}

	public final void setReadType(String type) {
		setType(type);
	}

	public final void setAction(String type) {
		setType(type);
	}

	public final void setRequestType(String type) {
		setType(type);
	}

	/** The player whose messages are asked for; without one, the current user's. */
	public final void setUserInfo(UserInfo user) {
		this.user = user;
	}

	@Override
	public final void execute() {
		currentMessage = new MessageListResult2(this, type, user == null ? null : user.id, from);
		sendMessage(currentMessage);
	}

	@Override
	protected final void onReceived(GameMessage message) {
		listener.onMissionListReceived((MessageListResult2) message);
	}

	@Override
	protected final void onRefreshed(GameMessage message) {
		listener.onMissionListFailed((MessageListResult2) message);
	}

	@Override
	protected final void onError(String error) {
		listener.onMissionListError(error);
	}
}
