package com.rendabex.sdk.controller.request;

import com.framework.network.NetListener;
import com.rendabex.sdk.net.GameMessage;
import com.rendabex.sdk.util.Utility;

/**
 * userFollow: follows the player, or stops following when the user already does. The reply tells
 * the new state ("1" following, "0" not).
 */
public class AttentionResponse extends GameMessage {
	public String followState;

	public AttentionResponse(NetListener listener, String vid, String from) {
		super(listener);
		beginMessage("userFollow");
		writeText("uid", Utility.getUid());
		writeText("vid", vid == null ? "" : vid);
		writeText("from", from == null ? "" : from);
		content = endMessage();
		setContentLength();
	}

	@Override
	protected final void onElement(String tag, String value) {
		if (tag.equals("follow")) {
			followState = value;
		}
	}
}
