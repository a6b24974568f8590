package com.rendabex.sdk.controller.request;

import com.rendabex.sdk.controller.NetAction;
import com.rendabex.sdk.net.GameMessage;

/**
 * Fetches one page of a player list (getUserList) of the given owner and hands the
 * BattleRequestInfo to the UserListListener. cs is handed back with the result.
 */
public class UserListRequest extends NetAction {
	private UserListListener listener;
	private String type;
	private String uid;
	private int page;
	private int pageSize;
	private boolean cs;
	private String gameId;

	public UserListRequest(UserListListener listener, String type, String uid, int page, int pageSize, boolean cs) {
		super(listener);
		this.listener = listener;
		this.type = type;
		this.uid = uid;
		this.page = page;
		this.pageSize = pageSize;
		this.cs = cs;
	}

	/** Limits the scores of the players to one game. */
	public final void setGameId(String gameId) {
		this.gameId = gameId;
	}

	@Override
	public final void execute() {
		currentMessage = new BattleRequestInfo(this, type, uid, page, pageSize, gameId, cs, from);
		sendMessage(currentMessage);
	}

	@Override
	protected final void onReceived(GameMessage message) {
		listener.onUserListReceived((BattleRequestInfo) message);
	}

	@Override
	protected final void onRefreshed(GameMessage message) {
		listener.onUserListFailed((BattleRequestInfo) message);
	}

	@Override
	protected final void onError(String error) {
		listener.onUserListError(error, cs);
	}
}
