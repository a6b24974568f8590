/*
 * Holds the query for one page of hot games, with defaults of type "1", the current uid, game "0",
 * page 1 of 10 entries and MY_RUN. Execute builds a MsgGetGameHotList from these fields and sends
 * it, and the parsed message is then passed to GameHotListListener by outcome. The setters only
 * change fields, so a change takes effect on the next execute.
 */
package com.rendabex.sdk.controller.game;

import com.rendabex.sdk.controller.NetAction;
import com.rendabex.sdk.net.GameMessage;
import com.rendabex.sdk.util.Utility;

/**
 * Asks for one page of hot games (MsgGetGameHotList) and reports it to GameHotListListener.
 */
public final class HotListRequest extends NetAction {
	private GameHotListListener listener;
	private String type = "1";
	/**
	 * Utility is read once, when the request object is built, not when it is sent.
	 */
	private String userId = Utility.getUid();
	private String gameId = "0";
	private String page = "1";
	private String pageSize = "10";
	private int runType = MsgGetGameHotList.MY_RUN;

	public HotListRequest(GameHotListListener listener) {
		super(listener);
		this.listener = listener;
	}

	public final void setType(String type) {
		this.type = type;
	}

	public final void setUserId(String userId) {
		this.userId = userId;
	}

	public final void setGameId(String gameId) {
		this.gameId = gameId;
	}

	public final void setPage(String page) {
		this.page = page;
	}

	/**
	 * This is an alias of setPage and writes the same field.
	 */
	public final void setPageIndex(String page) {
		setPage(page);
	}

	public final void setPageSize(String pageSize) {
		this.pageSize = pageSize;
	}

	/** MsgGetGameHotList.MY_RUN or OTHERS_RUN. */
	public final void setRunType(int runType) {
		this.runType = runType;
	}

	/**
	 * This is an alias of setRunType.
	 */
	public final void setAction(int runType) {
		setRunType(runType);
	}

	@Override
	public final void execute() {
		currentMessage = new MsgGetGameHotList(this, type, userId, gameId, pageSize, page, runType, from);
		sendMessage(currentMessage);
	}

	@Override
	protected final void onReceived(GameMessage message) {
		listener.hotListReceived((MsgGetGameHotList) message);
	}

	@Override
	protected final void onRefreshed(GameMessage message) {
		listener.hotListRefreshed((MsgGetGameHotList) message);
	}

	@Override
	protected final void onError(String error) {
		listener.hotListError(error);
	}
}
