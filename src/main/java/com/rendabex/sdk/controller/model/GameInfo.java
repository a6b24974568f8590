package com.rendabex.sdk.controller.model;

import com.framework.network.NetListener;
import com.rendabex.sdk.net.GameMessage;
import com.rendabex.sdk.util.Utility;

/**
 * getMissionInfo: takes on the task of a game (its id and name) for the user. The reply's text,
 * or the refusal's, is in message.
 */
public class GameInfo extends GameMessage {

	public GameInfo(NetListener listener, String gameId, String gameName, String from) {
		super(listener);
		beginMessage(GET_MISSIONINFO);
		writeText("uid", Utility.getUid());
		writeText("gameid", gameId == null ? "" : gameId);
		writeText("gname", gameName == null ? "" : gameName);
		writeText("from", from == null ? "" : from);
		content = endMessage();
		setContentLength();
	}

	@Override
	protected final void onElement(String tag, String value) {
		if (tag.equals(TAG_MESSAGE)) {
			message = value;
		}
	}
}
