package com.rendabex.sdk.controller.response;

import com.framework.network.NetListener;
import com.rendabex.sdk.net.GameMessage;
import com.rendabex.sdk.util.Utility;

/**
 * linkUserMobile: the phone bound to the user ("" while none) and the beans the binding gave
 * ("" when none are due now). A refusal's text is in message.
 */
public class MessageResponse extends GameMessage {
	private String phone;
	private String beans;

	public MessageResponse(NetListener listener, String from) {
		super(listener);
		beginMessage(LINK_USER_MOBILE);
		writeText("uid", Utility.getUid());
		writeText("from", from == null ? "" : from);
		content = endMessage();
		setContentLength();
	}

	public final String getPhone() {
		return phone;
	}

	public final String getBeans() {
		return beans;
	}

	@Override
	protected final void onElement(String tag, String value) {
		if (tag.equals("phone")) {
			phone = value;
		} else if (tag.equals("beans")) {
			beans = value;
		}
	}
}
