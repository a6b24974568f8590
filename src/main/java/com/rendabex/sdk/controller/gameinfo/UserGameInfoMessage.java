package com.rendabex.sdk.controller.gameinfo;

import com.framework.network.NetListener;
import com.rendabex.sdk.module.rendabex.GameDetailInfo;
import com.rendabex.sdk.net.GameMessage;
import com.rendabex.sdk.util.Utility;

/**
 * MessageName: getUserGameInfo. Asks for the user's standing in one game, named by id and unique
 * code or by package name. The reply's game element holds gameid, guniqcode, gname, pkgname, gpic,
 * players (how many play it), position (the user's place) and the page keys the arena's two
 * buttons open (target1, target2).
 */
public final class UserGameInfoMessage extends GameMessage {
	private final GameDetailInfo gameInfo = new GameDetailInfo();

	public UserGameInfoMessage(NetListener callback, String gameId, String gunIqCode, String packageName, String from) {
		super(callback);
		beginMessage(GET_USERGAME_INFO);
		writeText("uid", Utility.getUid());
		writeText("gameid", gameId);
		writeText("guniqcode", gunIqCode);
		writeText("pkg", packageName);
		writeText("from", from);
		addEmptyTag("game");
		content = endMessage();
		setContentLength();
	}

	/** The game's details; on a refusal only message is set. */
	public GameDetailInfo getGameInfo() {
		gameInfo.message = message;
		return gameInfo;
	}

	@Override
	protected final void onElement(String name, String value) {
		if (name.equals("gameid")) {
			gameInfo.gameId = value;
		} else if (name.equals("guniqcode")) {
			gameInfo.gunIqCode = value;
		} else if (name.equals("gname")) {
			gameInfo.gameName = value;
		} else if (name.equals("pkgname")) {
			gameInfo.packageName = value;
		} else if (name.equals("gpic")) {
			gameInfo.iconUrl = Utility.getGpicUrl() + value;
		} else if (name.equals("players")) {
			gameInfo.totalPlayers = value;
		} else if (name.equals("position")) {
			gameInfo.gamePosition = value;
		} else if (name.equals("target1")) {
			gameInfo.primaryTarget = value;
		} else if (name.equals("target2")) {
			gameInfo.secondaryTarget = value;
		}
	}
}
