package com.rendabex.sdk.module.launch;

import com.framework.network.NetListener;
import com.rendabex.sdk.net.GameMessage;
import com.rendabex.sdk.util.Utility;

/**
 * MessageName:"getGameUpdateUrl"<br>
 * Type:Request<br>
 * Description<br>
 * Asks where a newer version of the game can be downloaded<br>
 * IN<br>
 * String from platform name<br>
 * String uid uid<br>
 * String gameid the game's id<br>
 * String version the version the game runs<br>
 * OUT<br>
 * url the download address, empty when the version is current<br>
 */
final class GameUpdateMessage extends GameMessage {

	static final String GET_GAME_UPDATE_URL = "getGameUpdateUrl";

	String url = "";

	GameUpdateMessage(NetListener callback, String from, String version) {
		super(callback);
		beginMessage(GET_GAME_UPDATE_URL);
		writeText("from", from);
		writeText("uid", Utility.getUid());
		writeText("gameid", Utility.getGameId());
		writeText("version", version);
		content = endMessage();
		setContentLength();
	}

	@Override
	protected final void onElement(String tagName, String tagValue) {
		if (tagName.equals("url")) {
			url = tagValue;
		}
	}
}
