/*
 * Collects a game's id, unique code and package name through setters, then builds and sends a
 * GameInfoMessage in execute and routes the reply to one of three GameInfoListener methods by
 * outcome. The setters must run before execute, because execute reads the fields only when it
 * builds the message; any field left unset stays an empty string.
 */
package com.rendabex.sdk.controller.game;

import com.rendabex.sdk.controller.NetAction;
import com.rendabex.sdk.net.GameMessage;

/**
 * Asks for one game's details (GameInfoMessage, getGameInfo), by id and unique code or by package
 * name, and reports them to GameInfoListener.
 */
public final class GameStatusRequest extends NetAction {
	private GameInfoListener listener;
	private String gameId = "";
	private String gunIqCode = "";
	private String packageName = "";

	public GameStatusRequest(GameInfoListener listener) {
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
		// The source field from the NetAction base goes before packageName here, which is a
		// different argument order from UserGameInfoMessage's.
		currentMessage = new GameInfoMessage(this, gameId, gunIqCode, from, packageName);
		sendMessage(currentMessage);
	}

	@Override
	protected final void onReceived(GameMessage message) {
		listener.gameInfoReceived((GameInfoMessage) message);
	}

	@Override
	protected final void onRefreshed(GameMessage message) {
		listener.gameInfoRefreshed((GameInfoMessage) message);
	}

	@Override
	protected final void onError(String error) {
		listener.gameInfoError(error);
	}
}
