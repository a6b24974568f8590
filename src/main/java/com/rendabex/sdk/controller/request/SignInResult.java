/*
 * Builds the userSign request for the current user, replacing a null url or from with an empty
 * string, and keeps the reply's gold value.
 */
package com.rendabex.sdk.controller.request;

import com.framework.network.NetListener;
import com.rendabex.sdk.net.GameMessage;
import com.rendabex.sdk.util.Utility;

/**
 * userSign: today's sign-in (url: the sign-in task's link). getLink gives the beans it brought.
 */
public class SignInResult extends GameMessage {
	private String gold;

	public SignInResult(NetListener listener, String url, String from) {
		super(listener);
		beginMessage(USER_SIGN);
		writeText("uid", Utility.getUid());
		writeText("url", url == null ? "" : url);
		writeText("from", from == null ? "" : from);
		content = endMessage();
		setContentLength();
	}

	/**
	 * Returns the gold element's value, or null when the reply had none.
	 */
	public final String getLink() {
		return gold;
	}

	@Override
	protected final void onElement(String tag, String value) {
		if (tag.equals("gold")) {
			gold = value;
		}
	}
}
