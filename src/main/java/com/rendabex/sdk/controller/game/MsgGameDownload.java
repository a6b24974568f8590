package com.rendabex.sdk.controller.game;

import com.rendabex.sdk.controller.NetAction;
import com.rendabex.sdk.net.GameMessage;

/**
 * Asks for the games of one category (GameListMessage, getGameListByCate) and reports them to
 * GameListListener. The names are the game centre's: the "download url" is the category's type id,
 * the "game id" the number of games to fetch (the page size), the action the page number and the
 * run type the category's position in the list.
 */
public final class MsgGameDownload extends NetAction {
	private GameListListener listener;
	private String isMore = "1";
	private String typeId = "";
	private String userId = "";
	private String pageNum = "1";
	private String pageSize = "10";
	private int position = -1;

	public MsgGameDownload(GameListListener listener) {
		super(listener);
		this.listener = listener;
	}

	public final void setType(String isMore) {
		this.isMore = isMore;
	}

	public final void setDownloadUrl(String typeId) {
		this.typeId = typeId;
	}

	/** The user asking; the message sends Utility's uid, which is the same. */
	public final void setUserId(String userId) {
		this.userId = userId;
	}

	public final void setAction(String pageNum) {
		this.pageNum = pageNum;
	}

	public final void setGameId(String pageSize) {
		this.pageSize = pageSize;
	}

	public final void setRunType(int position) {
		this.position = position;
	}

	@Override
	public final void execute() {
		GameListMessage message = new GameListMessage(this, isMore, typeId, pageSize, pageNum, from);
		message.setPosition(position);
		currentMessage = message;
		sendMessage(message);
	}

	@Override
	protected final void onReceived(GameMessage message) {
		listener.gameListReceived((GameListMessage) message);
	}

	@Override
	protected final void onRefreshed(GameMessage message) {
		listener.gameListRefreshed((GameListMessage) message);
	}

	@Override
	protected final void onError(String error) {
		listener.gameListError(error);
	}
}
