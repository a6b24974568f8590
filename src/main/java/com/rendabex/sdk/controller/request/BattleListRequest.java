/*
 * Keeps either the page parameters (type, page size, page) or a single battle id, depending on
 * which constructor ran. On execute it builds one BattleListResponse from all four, and that
 * response writes any null among them as empty text. Received, refused and failed outcomes each go
 * to the matching listener method.
 */
package com.rendabex.sdk.controller.request;

import com.rendabex.sdk.controller.NetAction;
import com.rendabex.sdk.net.GameMessage;

/**
 * Fetches a page of battles, or the one battle with an id, and hands the BattleListResponse to the
 * BattleListListener.
 */
public class BattleListRequest extends NetAction {
	private BattleListListener listener;
	private String type;
	private String pageSize;
	private String page;
	private String id;

	public BattleListRequest(BattleListListener listener, String type, String pageSize, String page, String from) {
		super(listener);
		this.listener = listener;
		this.type = type;
		this.pageSize = pageSize;
		this.page = page;
		setSource(from);
	}

	/**
	 * Single-battle form: type, pageSize and page stay null and are sent empty.
	 */
	public BattleListRequest(BattleListListener listener, String id, String from) {
		super(listener);
		this.listener = listener;
		this.id = id;
		setSource(from);
	}

	@Override
	public final void execute() {
		currentMessage = new BattleListResponse(this, type, pageSize, page, id, from);
		sendMessage(currentMessage);
	}

	@Override
	protected final void onReceived(GameMessage message) {
		listener.onBattleListReceived((BattleListResponse) message);
	}

	@Override
	protected final void onRefreshed(GameMessage message) {
		listener.onBattleListFailed((BattleListResponse) message);
	}

	@Override
	protected final void onError(String error) {
		listener.onBattleListError(error);
	}
}
