/*
 * Sends a RankListResponse request for the game set by setGameId and routes the outcome: a reply
 * goes to onRankListLoaded, a refusal to onRankListFailed, and an error's text to onRankListError.
 */
package com.rendabex.sdk.controller.request;

import com.rendabex.sdk.controller.NetAction;
import com.rendabex.sdk.net.GameMessage;

/**
 * Fetches the ranking of a game (getUserTopboard) and hands the RankListResponse to the
 * RankListCallback.
 */
public class RankListRequester extends NetAction {
	private RankListCallback listener;
	private String gameId;

	public RankListRequester(RankListCallback listener) {
		super(listener);
		this.listener = listener;
	}

	/**
	 * Must be called before execute to take effect; a game id left null is sent as an empty
	 * string.
	 */
	public final void setGameId(String gameId) {
		this.gameId = gameId;
	}

	@Override
	public final void execute() {
		currentMessage = new RankListResponse(this, gameId, from);
		sendMessage(currentMessage);
	}

	@Override
	protected final void onReceived(GameMessage message) {
		listener.onRankListLoaded((RankListResponse) message);
	}

	@Override
	protected final void onRefreshed(GameMessage message) {
		listener.onRankListFailed((RankListResponse) message);
	}

	@Override
	protected final void onError(String error) {
		listener.onRankListError(error);
	}
}
