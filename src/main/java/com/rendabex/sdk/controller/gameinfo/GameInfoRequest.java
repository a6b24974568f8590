/*
 * Collects a game's id, unique code and package name, then sends a UserGameInfoMessage built in
 * execute. It unwraps the reply's GameDetailInfo before calling GameInfoCallback, so listeners
 * never receive the message itself. The setters must run before execute, and any field left unset
 * stays an empty string.
 */
package com.rendabex.sdk.controller.gameinfo;

import com.rendabex.sdk.controller.NetAction;
import com.rendabex.sdk.net.GameMessage;

/**
 * Asks for the user's standing in a game (UserGameInfoMessage) and reports it to GameInfoCallback.
 */
public final class GameInfoRequest extends NetAction {
	private GameInfoCallback listener;
	private String gameId = "";
	private String gunIqCode = "";
	private String packageName = "";

	public GameInfoRequest(GameInfoCallback listener) {
		super(listener);
		this.listener = listener;
	}

	public final void setGameId(String gameId) {
		this.gameId = gameId;
	}

	public final void setGunIqCode(String gunIqCode) {
		this.gunIqCode = gunIqCode;
	}

	public final void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	@Override
	public final void execute() {
		currentMessage = new UserGameInfoMessage(this, gameId, gunIqCode, packageName, from);
		sendMessage(currentMessage);
	}

	@Override
	protected final void onReceived(GameMessage message) {
		listener.onGameDetailReceived(((UserGameInfoMessage) message).getGameInfo());
	}

	@Override
	protected final void onRefreshed(GameMessage message) {
		// A message handed to onRefreshed is reported through onGameDetailFailed and is still
		// unwrapped with getGameInfo.
		listener.onGameDetailFailed(((UserGameInfoMessage) message).getGameInfo());
	}

	@Override
	protected final void onError(String error) {
		listener.onGameDetailError(error);
	}
}
