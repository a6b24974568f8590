/*
 * Runs one category-list request, built with the inherited from value, and routes its three
 * outcomes to GameCategoryListListener.
 */
package com.rendabex.sdk.controller.other;

import com.framework.network.NetMessage;
import com.rendabex.sdk.controller.NetAction;
import com.rendabex.sdk.controller.game.GameCategoryListMessage;
import com.rendabex.sdk.net.GameMessage;
import com.rendabex.sdk.util.CSLog;

/**
 * Fetches the category list through GameCategoryListMessage and reports the result to
 * GameCategoryListListener.
 */
public class GameCategoryAction extends NetAction {

	private GameCategoryListListener listener;
	private GameCategoryListMessage categoryRequest;

	public GameCategoryAction(GameCategoryListListener listener) {
		super(listener);
		this.listener = listener;
	}

	/**
	 * Received only signals completion; the parsed list is in GameTypes.
	 */
	@Override
	protected final void onReceived(GameMessage message) {
		listener.categoryListReceived();
	}

	/**
	 * Unlike onReceived, the refreshed path hands the listener the GameCategoryListMessage itself.
	 */
	@Override
	protected final void onRefreshed(GameMessage message) {
		listener.categoryListRefreshed((GameCategoryListMessage) message);
	}

	@Override
	protected final void onError(String strError) {
		// The error text is passed through unchanged.
		listener.categoryListError(strError);
	}

	@Override
	public final void execute() {
		CSLog.debug(GameCategoryAction.class, "exceute >> ");
		// A new message is created on every execute, and currentMessage is set before sendMessage,
		// as in the other actions.
		categoryRequest = new GameCategoryListMessage(this,from);
		currentMessage = categoryRequest;
		sendMessage((NetMessage) categoryRequest);
	}
}
